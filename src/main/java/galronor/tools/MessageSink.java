package galronor.tools;

/** Where the text read from a process goes. */
public interface MessageSink
{
	public void write(String text);

	public void writeLine(String line);

	public boolean isEnabled();

	public void flush();
}
