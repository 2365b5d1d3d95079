package app.ui;

import java.io.OutputStream;

/** A stream whose text goes to a log window. */
public class LogViewerStream extends OutputStream
{
	private final LogViewerFrame frame;

	public LogViewerStream(LogViewerFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void write(int b)
	{
		// A single byte goes through the array form, so all text reaches appendMessage one way.
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len)
	{
		frame.appendMessage(new String(b, off, len));
	}
}
