package nil.generator.weaver.types.semantics;

/**
 * <p>Description: A property of a referent or an event, given by a name or by an attribute/value pair.</p>
 */
public interface Property extends Concept {

	public String getAttribute();

	public String getValue();

	public Concept getSatisfyingConcept();

	public String getTypeOfProperty();
}
