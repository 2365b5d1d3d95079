/*
 * Holds settings in a key-sorted map and moves them to and from an XML file. Load builds a fresh
 * instance from each property element by looking up the class named in its type attribute and
 * calling that class's one-String constructor with the element's text. Save writes one element per
 * entry, in key order, with the runtime class name and the toString text. A value reads back only
 * when its class has a public String constructor that accepts its own toString output, as Integer,
 * Double, Boolean and String do.
 */
package galronor.config.XML;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The settings kept as an XML document: one property element a key, holding the value's text and
 * the name of its class, so that a value reads back with its type.
 */
public class ConfigDOMInterface
{
	/**
	 * A TreeMap sorts by key, so save writes the elements in key order, and every key must be a
	 * String because save casts it.
	 */
	private final Map properties = new TreeMap();

	public ConfigDOMInterface()
	{
	}

	public static ConfigDOMInterface Load(File file) throws Exception
	{
		ConfigDOMInterface config = new ConfigDOMInterface();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		NodeList nodes = doc.getElementsByTagName("property");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element e = (Element) nodes.item(i);
			// An unknown class, or one with no public String constructor, makes Load throw, so one
			// bad element fails the whole file; type java.lang.Integer with text 42 gives Integer
			// 42.
			Class type = Class.forName(e.getAttribute("type"));
			config.properties.put(e.getAttribute("name"),
					type.getConstructor(String.class).newInstance(e.getTextContent()));
		}
		return config;
	}

	public void save(File file) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("configuration");
		doc.appendChild(root);
		for (Iterator it = properties.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Element e = doc.createElement("property");
			e.setAttribute("name", (String) entry.getKey());
			// The runtime class name, such as java.lang.Double, is what Load later passes to
			// Class.forName.
			e.setAttribute("type", entry.getValue().getClass().getName());
			e.setTextContent(entry.getValue().toString());
			root.appendChild(e);
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(doc), new StreamResult(file));
	}

	public String getProperty(String key)
	{
		Object value = properties.get(key);
		// Gives the stored object's toString text, so it also works for values that are not
		// Strings.
		return value == null ? null : value.toString();
	}

	public Object getPropertyObject(String key)
	{
		return properties.get(key);
	}

	/** A null value removes the key. */
	public void setProperty(String key, Object value)
	{
		if (value == null)
			properties.remove(key);
		else
			properties.put(key, value);
	}

	public void remove(String key)
	{
		properties.remove(key);
	}
}
