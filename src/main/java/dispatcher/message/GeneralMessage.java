package dispatcher.message;

import java.io.Serializable;

/**
 * Envelope of every message sent to a dispatcher node: the application id, the message itself,
 * and whether the sender awaits an answer.
 */
public class GeneralMessage implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id;
	private Object mes;
	private boolean connect;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public Object getMes()
	{
		return mes;
	}

	public void setMes(Object mes)
	{
		this.mes = mes;
	}

	public boolean isConnect()
	{
		return connect;
	}

	public void setConnect(boolean connect)
	{
		this.connect = connect;
	}
}
