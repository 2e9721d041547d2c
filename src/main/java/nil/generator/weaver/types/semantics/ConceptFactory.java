package nil.generator.weaver.types.semantics;

import java.util.List;

import nil.generator.weaver.types.semantics.impl.CompositeReferentImpl;
import nil.generator.weaver.types.semantics.impl.EventImpl;
import nil.generator.weaver.types.semantics.impl.PropertyImpl;
import nil.generator.weaver.types.semantics.impl.ReferentImpl;
import nil.generator.weaver.types.semantics.impl.RelationImpl;
import nil.generator.weaver.types.semantics.impl.WorldViewImpl;

/**
 * <p>Description: A factory for instantiating Concept objects.</p>
 */
public class ConceptFactory{
	/**
	 * Shared by every caller and never reset, so names stay distinct while the class stays loaded.
	 */
	static int conceptCount = 0;
	
	/**
	 * Returns new concept IDs ("concept" followed by a running counter).
	 */
	public static String getNewConceptName(){
		// The current count is used before the counter advances, so the first call returns
		// "concept0" and the next "concept1".
		String newConceptName = ("concept"+conceptCount);
		conceptCount++;
		return newConceptName;
	}
	
	/**
	 * Builds and returns a new Referent object.
	 */
	public static Referent buildReferentFromNameIsa
	(String id, String name, String isa, String gender, String number, int s, int e){
		// The argument order differs from the constructor's: callers pass name, isa, gender,
		// number, and the constructor receives name, number, gender, isa.
		return new ReferentImpl(id, name, number, gender, isa, s, e);
	}

	/**
	 * Builds and returns a new Property.
	 */
	public static Property buildProperty(String id, Referent ref, String propertyName,  int s, int e){
		return new PropertyImpl(id, propertyName, ref, s, e);
	}

	/**
	 * Builds and returns a new Property.
	 */
	public static Property buildProperty(
			String id, Referent ref, String propertyClass, String propertyName, int s, int e){
		return new PropertyImpl(id, propertyClass, propertyName, ref, s, e);
	}

	/**
	 * Builds and returns a new Property.
	 */
	public static Property buildProperty(String id, Event ev, String propertyName,  int s, int e){
		// This has the same shape as the Referent overload. The static type of the second argument
		// decides whether the property hangs on an event or on a referent.
		return new PropertyImpl(id, propertyName, ev, s, e);
	}

	/**
	 * Builds and returns a new Relation.
	 */
	public static Relation buildRelation(String id, Concept origin, String name, Concept end, int s, int e){
		// Most general overload. Java picks the Referent, Event or Property overloads below when
		// both argument types match them exactly, so this one runs for plain Concepts or other
		// mixes.
		return new RelationImpl(id, origin, name, end, s, e);
	}

	/**
	 * Builds and returns a new Relation.
	 */
	public static Relation buildRelation(String id, Referent origin, String name, Referent end, int s, int e){
		return new RelationImpl(id, origin, name, end, s, e);
	}

	/**
	 * Builds and returns a new Relation.
	 */
	public static Relation buildRelation(String id, Event origin, String name, Referent end, int s, int e){
		return new RelationImpl(id, origin, name, end, s, e);
	}

	/**
	 * Builds and returns a new Relation.
	 */
	public static Relation buildRelation(String id, Event origin, String name, Property end, int s, int e){
		return new RelationImpl(id, origin, name, end, s, e);
	}

	/**
	 * Builds and returns a new Relation.
	 */
	public static Relation buildRelation(String id, Property origin, String name, Event end, int s, int e){
		return new RelationImpl(id, origin, name, end, s, e);
	}

	/**
	 * Builds and returns a new Event object.
	 */
	public static Event buildEvent(String id, String action, Referent agent, Referent location, int s, int e){
		return new EventImpl(id, action, agent, location, s, e);
	}

	/**
	 * Builds and returns a new CompositeReferent object.
	 */
	public static Referent buildCompositeReferent(String id, List<Referent> cons){
		// CompositeReferentImpl keeps this list itself, so later add calls and outside changes to
		// the list affect each other.
		return new CompositeReferentImpl(id, cons);
	}
	
	/**
	 * Builds and returns a new WorldView Object.
	 */
	public static WorldView buildWorldView(){
		return new WorldViewImpl();
	}
}
