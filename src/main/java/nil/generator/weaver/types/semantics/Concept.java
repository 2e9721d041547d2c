package nil.generator.weaver.types.semantics;

import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;

/**
 * <p>Description: Anything in a world: an ID plus a start/end time window, ordered by start time.</p>
 */
public interface Concept extends Comparable {

	public String getConceptID();

	public int getStartTime();

	public int getEndTime();

	public String getType();

	public String getName();

	public List<Referent> getReferentsMentioned();

	public List<Event> getEventsMentioned();

	public boolean holdsAtMoment(int s);

	public boolean existsWithinTimePeriod(int s, int e);

	public boolean involves(Referent ref);

	public boolean isComplex();

	public void add(Concept con);

	public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis);
}
