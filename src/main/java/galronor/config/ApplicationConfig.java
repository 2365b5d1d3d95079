/*
 * Singleton BaseConfig with a null application name, so logging uses the default prefix and the
 * config file goes in the user home.
 */
package galronor.config;

import galronor.tools.Assert;

public class ApplicationConfig extends BaseConfig
{
	private static ApplicationConfig instance;

	protected ApplicationConfig()
	{
	}

	protected ApplicationConfig(String []args
			, String fileName) throws Exception
	{
		super(args, fileName, null);
		// Checked only after the base constructor has already run the whole initialization.
		Assert.assertTrue(instance == null
				, "Cannot instanciate twice the configuration object");			
		instance=this;
	}

}
