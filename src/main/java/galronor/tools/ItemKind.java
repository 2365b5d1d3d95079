package galronor.tools;

/** The kind of a listed item, which gives the title of its row. */
public class ItemKind
{
	public static final int DEFAULT = 0;
	public static final int DEFAULT_KIND = 1;
	public static final int ELLIPSIS = 2;

	/**
	 * These are indexed by the constants above. A kind outside 0..2 makes getLabel throw.
	 */
	private static final String[] LABELS = { "", "Item", "..." };

	private final int kind;

	public ItemKind(int kind)
	{
		this.kind = kind;
	}

	public String getLabel()
	{
		return LABELS[kind];
	}
}
