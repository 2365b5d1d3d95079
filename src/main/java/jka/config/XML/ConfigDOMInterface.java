/*
 * Makes the shared XML configuration interface available under this package name, adding nothing.
 */
package jka.config.XML;

public class ConfigDOMInterface extends galronor.config.XML.ConfigDOMInterface {

}
