/*
 * Holds application-wide configuration in static state: the directory layout, a log file with its
 * debug and output streams, and a property store backed by a config file. The protected
 * constructor opens the log under the subclass's prefix and then runs initialize. initialize
 * resolves the base, home, temporary and per-application config directories from command-line
 * options and the platform, logs system details, loads the config file and registers translations.
 * Every property getter and setter goes through the shared ConfigDOMInterface held in settings,
 * and saveConfiguration writes it back to the same file. The logging helpers open a default log on
 * first use when no constructor has run.
 */
package galronor.config;

import galronor.config.XML.ConfigDOMInterface;
import galronor.tools.LogStorage;
import galronor.tools.PlatformSpecific;
import galronor.tools.RessourceFinder;
import galronor.tools.SystemInfo;
import galronor.translation.FrenchStrings;
import galronor.translation.Language;
import galronor.translation.Translator;
import errors.AppException;
import errors.ErrorHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

public class BaseConfig
{
	private static Boolean loggingStarted = Boolean.FALSE;
	/**
	 * When true, logMessage also prints each message to standard output.
	 */
	public static boolean verbose=false;
	
	/**
	 * Command-line prefix whose remainder is taken as the base directory, e.g.
	 * "-PRJ-BaseDir:/opt/app" gives /opt/app.
	 */
	public static final String BASE_DIR_OPTION = "-PRJ-BaseDir:";
	/**
	 * Must match an argument exactly; it then sends the debug stream to standard output.
	 */
	private static final String DEBUG_OPTION = "-PRJ-DEBUG";
	private static final String SERVLET_OPTION = "-SERVLET";
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int FLAG_64 = 64;

	/**
	 * Set by openLog to the log's print stream or by setDebugStream; getDebugStream opens a
	 * default log when it is still null.
	 */
	private static PrintStream debugStream;
	private static OutputStream logOutputStream;
	/**
	 * One property store shared by every instance; it starts empty and loadConfiguration replaces
	 * it.
	 */
	private static ConfigDOMInterface settings = new ConfigDOMInterface();
	
	private static File baseDirectory;
	private static File appConfigDirectory;
	private static File userHomeDirectory;
	private static File temporaryDirectory;
	private static File logFile = null;
	
	/**
	 * Stays null until step 6 of initialize, and loadConfiguration dereferences it, so a config
	 * object must be constructed before loading.
	 */
	private static File  configFile = null;
	
	/**
	 * Default name, replaced by the fileName argument of the three-argument constructor.
	 */
	private String configFileName = "Application.config";


	/**
	 * Serves as the log prefix and names the per-application config directory; when null, the log
	 * falls back to the default prefix and the config file goes in the user home.
	 */
	private String applicationName="galronor.config";

	private static String propertiesFileName = "Application.properties";
	
	/**
	 * The constructor calls this before initialize, so an override changes the log name from the
	 * first message on.
	 */
	protected String getLogPrefix()
	{
		return applicationName;
	}

	protected BaseConfig()
	{
		
	}
	
	
	protected BaseConfig(String []args
			, String fileName
			, String applicationName
			) throws Exception
	{
		this.applicationName = applicationName;
		this.configFileName = fileName;
		// The log is opened first so that the messages written during initialize go to this
		// application's log rather than to a default one opened on demand.
		openLog(getLogPrefix());
		initialize(args);
	}

	
	/**
	 * keys : string keywords for the 'setProperty' and 'getProperty' functions
	 */
	private static final String KEY_USER_NAME = "user-name";
	private static final String KEY_OUTPUT_IMAGE_DIRECTORY = "output-image-directory";
	private static final String KEY_HTML_BROWSER = "html-browser";
	private static final String KEY_LANGUAGE = "language";

	private static LogStorage logger = null;


	/**
	 * Takes the JVM language property in upper case and keeps the text before the first
	 * underscore, e.g. "fr_FR" gives "FR". A missing or one-character value gives "en" in lower
	 * case.
	 */
	public static String getUserLanguage(){

		String retour = System.getProperty("user.language");

		if(retour == null)
			retour="en";
		if(retour.length() < 2)
			retour = "en";
		retour = retour.toUpperCase();
		String parts[] = retour.split("_");
		// Splitting a value made only of underscores, such as "__", yields an empty array, which
		// also falls back to "en".
		if(parts.length > 0)
			retour = parts[0];
		else
			retour = "en";

		return retour;
	}

	public static void redirectOutput(OutputStream stream)
	{
		synchronized(loggingStarted)
		{
			// Only the first call takes effect: it points the debug stream at the given stream and
			// turns off error dialogs. Later calls return without changing anything.
			if(loggingStarted)
				return;
			loggingStarted = Boolean.TRUE;
			setDebugStream(new PrintStream(stream));
			ErrorHandler.disableDialogs();
		}
	}

	
	public final static File getAppConfigDirectory()
	{
		return appConfigDirectory;
	}
	
	public final static File getBaseDirectory()
	{
		return baseDirectory;
	}
	public final static File getLogFile()
	{
		return logFile;
	}
	public final static File getUserHomeDirectory()
	{
		return userHomeDirectory;
	}
	
	public final static File getTemporaryDirectory()
	{
		// When initialize has not set it, the directory is derived by PlatformSpecific from /tmp
		// and kept for later calls.
		if (temporaryDirectory == null)
			temporaryDirectory = PlatformSpecific.GetTemporaryDirectory(new File("/tmp"));
		
		return temporaryDirectory;
	}
	
	protected final static File getConfigFile()
	{
		return configFile;
	}
	
	private final String getConfigFileName()
	{
		return configFileName;
	}
	public String getApplicationName()
	{
		return applicationName;
	}

	public static final String getPropertiesFileName()
	{
		return propertiesFileName;
	}

	
	/**
	 * Order matters: the base directory must be known before the home, temporary and config
	 * directories derived from it, and configFile must be set before loadConfiguration reads it.
	 */
	private void initialize(String []args) throws Exception
	{
		
		///// 1- initialisation du repertoire principal
		baseDirectory = RessourceFinder.findBaseDirectory();
		
		// When RessourceFinder finds no base directory, the working directory is used.
		if(baseDirectory == null)
			baseDirectory=new File("./");
		

		
		///// 2 - initialisation du repertoire d'initalisation du base directory
		boolean baseDirGiven = false;
		for(int i=0; i<args.length; i++)
		{
			// Only the first argument with the prefix counts, and it must name an existing
			// directory or startup fails with an AppException.
			if(args[i].length() >= BASE_DIR_OPTION.length() 
					&& args[i].substring(0, BASE_DIR_OPTION.length()).equals(BASE_DIR_OPTION))
			{
				baseDirGiven = true;
				baseDirectory = new File(args[i].substring(BASE_DIR_OPTION.length()));
				if(!baseDirectory.isDirectory())
					throw new AppException("BAD_OPTION", FrenchStrings.BAD_APP_OPTION+":"+args[i]);
				break;
			}
		}
		
		
		
		///// 3- initialisation du repertoire Utilisateur
		userHomeDirectory = PlatformSpecific.GetUserHomeDirectory(baseDirectory);
		// mkdir creates only the last path element, so a missing parent leaves the directory
		// absent without raising an error.
		if(!getUserHomeDirectory().exists())
			getUserHomeDirectory().mkdir();
		
		temporaryDirectory = PlatformSpecific.GetTemporaryDirectory(userHomeDirectory);
		if(!getTemporaryDirectory().exists())
			getTemporaryDirectory().mkdir();

		
		///// 4- initalisation du repertoire de conf de l'utilisateur.
		appConfigDirectory = PlatformSpecific.GetUserApplicationConfigurationDirectory(userHomeDirectory, getApplicationName());
		if(!getAppConfigDirectory().exists())		
			getAppConfigDirectory().mkdir();
		
		
		
		///// 5- mise a jour des repertoires du path si on a une base de configuration
		if (baseDirGiven) 
		{
			// Both fields are replaced after their platform directories were created, so the
			// config file is then placed directly in the given base directory.
			appConfigDirectory = getBaseDirectory();
			userHomeDirectory = getBaseDirectory();
		}

		
		
		///// 6- Initialisation  fichier de config.
		if(getApplicationName() != null)
			configFile = new File(getAppConfigDirectory(), configFileName);
		else
			configFile = new File(getUserHomeDirectory(), configFileName);
		// mkdirs also creates any missing parents of the config file's directory.
		if(!getConfigFile().getParentFile().exists())
			getConfigFile().getParentFile().mkdirs();


		///// 7- Initialisation de l'option debug
		for(int i=0; i<args.length; i++)
		{
			// Redirects only debugStream; logMessage still writes to the log file.
			if(args[i].equals(DEBUG_OPTION))
			{
				setDebugStream(System.out);
				break;
			}
		}

		////// 8- Log system info
		logMessage("********************************");
		logMessage(SystemInfo.summary());
		logMessage("********************************");
		logMessage("Plateform=" + PlatformSpecific.PlateformName());
		logMessage("Java version=" + System.getProperty("java.version"));
		logMessage("System version=" + System.getProperty("os.version"));
		logMessage("Application base directory=" + getBaseDirectory());
		logMessage("User home directory=" + getUserHomeDirectory());
		logMessage("Temporary directory=" + getTemporaryDirectory());
		// Logs the bare file name, not the resolved path held in configFile.
		logMessage("Configuration file=" + getConfigFileName());
		logMessage("Language=" + System.getProperty("user.language", "??"));		
		System.setProperty("file.encoding","UTF8");

		
		////// 9- Initialisation de la configuration de l'appli
		loadConfiguration();

		////// 10- Translations: the message of a bad translation file, then the library's texts
		Translator.logBadTranslation();
		FrenchStrings.registerMessages();
	}


	/**
	 * Recomputed from the current userHomeDirectory on each call. When a base directory was given,
	 * this yields the platform config path under the base directory, which differs from
	 * getAppConfigDirectory.
	 */
	protected File getUserConfigDirectory()
	{
		return PlatformSpecific.GetUserApplicationConfigurationDirectory(userHomeDirectory, getApplicationName());	
	}


	public static void loadConfiguration() throws IOException
	{
		// A missing file is not an error: settings simply starts empty.
		if (getConfigFile().exists())
		{
			try
			{

				logMessage("Loading config:" +getConfigFile());
				settings = ConfigDOMInterface.Load(getConfigFile());
			}
			catch(Exception ex)
			{
				// A file that fails to parse is deleted and replaced by an empty store. Its
				// earlier settings are lost, and the next saveConfiguration writes a fresh file.
				logMessage("******* CONFIGURATION ERROR ********");
				ex.printStackTrace(getDebugStream());
				logMessage("******* CONFIGURATION ERROR ********");
				logMessage("Le format du fichier de configuration est incorrect.");
				logMessage("Le format a changé dans cette nouvelle version de votre application.");
				logMessage("Veuillez supprimer votre fichier de configuration :\n" + getConfigFile().getAbsolutePath() + "\net relancer l'application.");
				try
				{
					getConfigFile().delete();
				}
				catch (Exception exc){}
				settings = new ConfigDOMInterface();
			}
		}
		else
		{
			settings = new ConfigDOMInterface();
		}
	}
	
	public static String getUserName()
	{
		return getProperty(KEY_USER_NAME);
	}
	
	public static void setUserName(String str)
	{
		setProperty(KEY_USER_NAME, str);
	}

	public static Language getLanguage()
	{
		return Language.fromCode(getProperty(KEY_LANGUAGE));
	}

	public static boolean setLanguage(Language language) throws AppException
	{
		// The old language is read first so that the return value tells whether a different one
		// was chosen. If Translator.loadAll throws, the stored language stays unchanged.
		Language old = getLanguage();
		Translator.loadAll(language);
		setProperty(KEY_LANGUAGE, language.code);
		return !old.equals(language);
	}
	
	
	public static String getOutputImageDirectory()
	{
		return getProperty(KEY_OUTPUT_IMAGE_DIRECTORY);
	}
	
	public static void setOutputImageDirectory(String str)
	{
		setProperty(KEY_OUTPUT_IMAGE_DIRECTORY, str);
	}
	
	public static String getHtmlBrowser()
	{
		return getProperty(KEY_HTML_BROWSER);
	}
	
	public static void setHtmlBrowser(String str)
	{
		setProperty(KEY_HTML_BROWSER, str);
	}
	
	public static OutputStream getLogOutputStream()
	{
		return logOutputStream;
	}

	private static void setDebugStream(PrintStream dbg)
	{
		debugStream = dbg;
	}

	
	/**
	 * The debug stream is opened lazily with the default "galronor.out" prefix when nothing has
	 * set it yet.
	 */
	public static PrintStream getDebugStream()
	{
		if (debugStream == null)
		{
			openLog(null);			
		}
		return debugStream;
	}
	
	
	/**
	 * The log name takes the form prefix.login.log, for example "app.jdoe.log". The log it
	 * replaces is closed. An IOException leaves the earlier streams in place and is only printed.
	 */
	private static void openLog(String prefix)
	{
		String userLogin = PlatformSpecific.GetUserLogin("");
		// A null prefix, as passed by getDebugStream, logMessage or logToStderr, or given by a
		// config with no application name, yields "galronor.out.<login>.log".
		String fullLogName = ((prefix==null)?"galronor.out":prefix)+"."+userLogin+".log";
		try
		{
			// The new log is opened before the old one is closed, so a failure to open keeps the
			// previous logger and streams in use.
			LogStorage previous = logger;
			logger = new LogStorage(fullLogName);
			if (previous != null)
				previous.close();
			logFile = logger.getFile();
			debugStream = logger.getPrintStream();
			logOutputStream = logger.getOutputStream();
		}
		catch (IOException exc)
		{
			exc.printStackTrace();
		}
	}
	
	public static void reopenLog() throws IOException
	{
		// Needs a logger that is already open; with none, logger is null and this throws
		// NullPointerException. Both streams are read again after reset so the static fields
		// follow what the logger now returns.
		logger.reset();
		debugStream = logger.getPrintStream();
		logOutputStream = logger.getOutputStream();
	}

	
	
	public static void logMessage(String message)
	{
		// Opens the default log on first use, so messages logged before any constructor runs still
		// reach a file.
		if (logger == null)
		{
			openLog(null);			
		}

		try
		{
			// A log that could not be opened takes nothing.
			if (logger != null)
				logger.write(message);
			if (verbose)
				System.out.println(message);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static void logToStderr(String message)
	{
		if (logger == null)
		{
			openLog(null);			
		}

		try
		{
			if (logger != null)
				logger.write(message);
			// Always echoes to standard error with a "· " prefix, whatever the value of verbose.
			System.err.println("· "+message);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}

	
	
	
	public static void saveConfiguration() throws AppException
	{
		try
		{
			settings.save(getConfigFile());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Any failure while writing is printed and then rethrown as an AppException that
			// carries the file's absolute path.
			throw new AppException("EX_BAD_CONFIG_FILE",FrenchStrings.BAD_CONFIG_FILE
					+": "+getConfigFile().getAbsolutePath());
		}
	}	
	

	public static void removeProperty(String key)
	{
		settings.remove(key);
	}

	
	protected static String getProperty(String key)
	{
		return settings.getProperty(key);
	}

	protected static Object getPropertyObject(String key)
	{
		return settings.getPropertyObject(key);
	}

	protected static Object getObjectPropertyOrDefault(
			String key, Object defaultValue)
	{
		Object ret = settings.getPropertyObject(key);
		// Only null falls back to the default; any stored object, even an empty string, is
		// returned as it is.
		if (ret == null)
		{
			return defaultValue;
		}
		else
		{
			return ret;
		}
		
	}


	
	protected static String getPropertyOrDefault(
			String key, String def)
	{
		String val = getProperty(key);
		// Unlike getObjectPropertyOrDefault, an empty string also gives the default, e.g. a stored
		// "" with def "png" returns "png".
		if (val == null || val.length() == 0)
			return def;
		else
			return val;
	}

	protected static void setIntProperty(String key, int value)
	{
		// Stored as decimal text, e.g. 42 becomes "42", and getProperty later returns it as that
		// string.
		setProperty(key, Integer.toString(value));
	}

	
	protected static void setProperty(String key, Object value)
	{
		settings.setProperty(key, value);
	}
	
	
	public static URL getImageUrl(String img)
	{
		// Looks the image up under the galronor/images/ resource folder.
		return RessourceFinder.findResource("galronor/images/", img); 
	}

	//////////////////////////////////////////////////////////////////////
	/////// DEFAULTS DIRECTORIES
	
	protected static void storeProperty(String key, Object value)
	{
		// Uses the same store and key space as setProperty; the DEF_DIR_ prefix added below keeps
		// default-directory entries apart from other keys.
		settings.setProperty(key, value);
	}

	protected static String getStoredProperty(String key)
	{
		return settings.getProperty(key);
	}
	
	public static String getDefaultDirectory(String key)
	{
		// For key "export" this reads the property "DEF_DIR_export".
		return getStoredProperty("DEF_DIR_"+key);
	}
	
	public static void setDefaultDirectory(String key, String value)
	{
		storeProperty("DEF_DIR_"+key, value);
	}
	
	////////////////////////////////////////////////////////////////////////////

}
