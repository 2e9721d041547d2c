package nil.generator.weaver.types.semantics;

/**
 * <p>Description: A named, directed relation from an origin concept to an end concept.</p>
 */
public interface Relation extends Concept {

	public Concept getOrigin();

	public Concept getEnd();
}
