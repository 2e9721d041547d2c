package nil.generator.weaver.types.semantics;

/**
 * <p>Description: A directed link of a Plot, from an origin concept to an end concept.</p>
 */
public interface PlotLink {

	public Concept getOrigin();

	public Concept getEnd();

	public boolean isPresent(Concept con);

	public boolean concerns(Referent ref);
}
