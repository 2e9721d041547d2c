/*
 * Base concept holding an ID and an inclusive time window from startTime to endTime. It gives
 * default answers that subclasses override: no referents mentioned, not complex, involves nothing,
 * and a null visitor result. The enrich, associate and add methods do nothing. compareTo orders
 * concepts by start time alone.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.LinkedList;
import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Property;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.Relation;

public class ConceptImpl implements Concept{
	
	String conceptID;
	boolean instantiated;

	//temporal window of existence
	int startTime, endTime;

	/**
	 * Left null here; subclasses such as EventImpl set it, and getType returns it.
	 */
	String typeOfConcept;

	public ConceptImpl(){
	}

	/**
	 * Both times stay 0 unless set later.
	 */
	public ConceptImpl(String id){
		conceptID = id;
	}

	public ConceptImpl(String id, int s, int e){
		conceptID = id;
		startTime = s;
		endTime = e;
	}

	/*Getters and setters*/
	@Override
	public String getConceptID(){
		return conceptID;
	}
	
	public void setStartTime(int s){
		startTime = s;
	}

	public void setEndTime(int e){
		endTime = e;
	}

	/*Functions for enriching (translating concepts into logical propositions)*/
	public void associateConcept(String conceptName){
	}

	public void enrichConcept(Property prop){		
	}

	public void enrichConcept(Relation rel){		
	}

	public void enrichConcept(Event ev){		
	}
	
	@Override
	public int getEndTime(){
		return endTime;
	}

	@Override
	public int getStartTime(){
		return startTime;
	}

	@Override
	public List<Referent> getReferentsMentioned() {
		// A plain concept mentions no referent.
		return new LinkedList<Referent>();
	}
	
	public boolean holdsAtMoment(int s){
		// Both ends count: window 3..5 holds at 3, 4 and 5.
		if((startTime <= s) && (endTime >= s)) return true;
		else return false;
	}

	public boolean existsWithinTimePeriod(int s, int e) {
		// Window 2..6 overlaps period 4..8 because its end lies strictly inside. It also matches
		// period 2..6 through the covering test. Period 6..9 fails, since the two only touch at 6.
		boolean exists =
			(s < startTime && startTime < e) ||
			(s < endTime && endTime < e) ||
			(startTime <= s && endTime >= e) 
			;
		return exists;
	}
	
	@Override
	public String getType() {
		return typeOfConcept;
	}

	public String getName(){
		return "<concept name not specified>";
	}

	public String getAssociateConcept(){
		return null;
	}

	public boolean isComplex() {
		return false;
	}

	public void add(Concept con) {
	}

	public boolean isInstantiated() {
		return instantiated;
	}

	public boolean involves(Referent ref) {
		return false;
	}

	public int compareTo(Object obj){
		// Equal start times compare as 0 whatever the end times. A non-Concept prints a message
		// and throws ClassCastException, and null throws NullPointerException in getClass.
		int result = 0;
		Concept givenConcept = null;
		if (obj instanceof Concept){
			givenConcept = (Concept)obj;
			if (startTime < givenConcept.getStartTime()) { 
				result = -1;
			} else if (startTime > givenConcept.getStartTime()){ 
				result = 1;
			} else { // If they're equal...
				result = 0;
			}
		} else {
			System.out.println("Tried to compare "+obj.getClass().getName()+" with concept.");
			throw new ClassCastException();
		}
		return result;
	}

	public List<Event> getEventsMentioned() {
		// Keeps those mentioned referents that are also Events, through the overridable
		// getReferentsMentioned, so here the list is empty.
		List<Event> events = new LinkedList<Event>();
		for(Referent ref : getReferentsMentioned()){
			if(ref instanceof Event){
				events.add((Event)ref);
			}
		}
		return events;
	}

	public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis) {
		// Overridden in CompositeReferentImpl and EventImpl to dispatch to the visitor.
		return null;
	}

}
