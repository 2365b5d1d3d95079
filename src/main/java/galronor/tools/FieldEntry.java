package galronor.tools;

/** Class representing a single field */
public class FieldEntry
{

	private String alias;
	private String name;
	private ItemKind type;

  /**
  * Constructor
	*/
	public FieldEntry()
	{
		this.type = new ItemKind(ItemKind.DEFAULT);
	}
  /**
  * Constructor
	*/
	public FieldEntry(String alias, String name, ItemKind type)
	{
		this.alias= alias;
		this.name = name;
		this.type = type;
	}
  /**
  * get alias of field
	*/
	public String getAlias()
	{
		return alias;
	}

  /**
  * Setting of field alias
	* @param alias string
	*
	*/
	public void setAlias(String alias)
	{
		this.alias = alias;
	}

  /**
  * get name field
	*/
	public String getName()
	{
		return name;
	}

  /**
  * get type field
	*/
	public ItemKind getType()
	{
		return type;
	}

  /**
  * Get item description (type, alias, name)
  * @return String
  * @see toString()
  */
  public String describe()
  {
  	// A null alias or name prints as "null".
  	return type.getLabel()+" "+alias+" : "+name;
  }

  /**
  * Get item description (type, alias, name)
  * @return String
  */
  public String toString()
  {
  	return describe();
  }


}
