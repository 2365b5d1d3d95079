package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/** A stream that shows each line written to it in a log dialog. */
public class LogDialogStream extends OutputStream
{
	private final LogDialog dialog;
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	public LogDialogStream(LogDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public synchronized void write(int b)
	{
		// A newline ends the line and is not shown. Bytes gather until then, so a multi-byte
		// character is decoded whole.
		if (b == '\n')
			flush();
		else
			line.write(b);
	}

	@Override
	public synchronized void flush()
	{
		// An empty line shows nothing, and the buffer is cleared either way.
		if (line.size() > 0)
			dialog.showMessage(line.toString());
		line.reset();
	}
}
