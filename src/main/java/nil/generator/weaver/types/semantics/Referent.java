package nil.generator.weaver.types.semantics;

import java.util.List;

/**
 * <p>Description: A discourse entity with a name, grammatical number, gender and an isa superclass.</p>
 */
public interface Referent extends Concept {

	public String getIsa();

	public String getGender();

	public String getNumber();

	public List<Referent> getReferents();
}
