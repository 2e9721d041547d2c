package ni.generator.weaver.modules;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.CompositeReferent;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Property;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.Relation;

/**
 * <p>Description: A visitor, handed in by the caller, that turns each kind of Concept into an Expression.</p>
 */
public interface Concept2ExpressionVisitor {

	public Expression processConcept(Referent ref);

	public Expression processConcept(CompositeReferent ref);

	public Expression processConcept(Event ev);

	public Expression processConcept(Property prop);

	public Expression processConcept(Relation rel);
}
