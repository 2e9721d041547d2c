package nil.generator.weaver.types.semantics;

/**
 * <p>Description: A Referent made up of a list of other Referents.</p>
 */
public interface CompositeReferent extends Referent {
}
