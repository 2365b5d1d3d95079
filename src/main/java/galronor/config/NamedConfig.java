/*
 * Singleton BaseConfig whose application name sets the log prefix and the config directory; the
 * instance it keeps lets getCurrentApplicationName report that name.
 */
package galronor.config;

import galronor.tools.Assert;

public class NamedConfig extends BaseConfig
{
	private static NamedConfig instance;

	protected NamedConfig()
	{
	}

	protected NamedConfig(String []args
			, String fileName
			, String applicationName) throws Exception
	{
		super(args, fileName, applicationName);

		Assert.assertTrue(instance == null
				, "Cannot instanciate twice the configuration object");			
		instance=this;
	}

	
	public static String getCurrentApplicationName()
	{
		// Throws NullPointerException if called before the constructor has stored the instance.
		return instance.getApplicationName();
	}
	

}
