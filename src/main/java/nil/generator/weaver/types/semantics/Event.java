package nil.generator.weaver.types.semantics;

/**
 * <p>Description: An action as a kind of Referent, with its participants, mood and polarity.</p>
 */
public interface Event extends Referent {

	public String getAction();

	public Referent getAgent();

	public Referent getObject();

	public Referent getIndObject();

	public Referent getLocation();

	public String getMood();

	public boolean hasNegativePolarity();

	public void setObject(Referent objectRef);

	public void setIndObject(Referent indObjectRef);

	public void setMood(String m);

	public void setNegativePolarity();
}
