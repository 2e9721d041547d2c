package nil.generator.weaver.types.semantics.impl;

import java.util.LinkedList;
import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Referent;

public class EventImpl extends ReferentImpl implements Event{
	/* Event is a kind of Referent, endowed with an action, an agent and a location. 
	 * It's been conceived as a reified verb phrase, with a main action among a modality that conveys how certain
	 * the event really is. These conditions are complex conditions in their own, and that's why 
	 * Event is a kind of Referent.*/

	//action is a string with the verb, and location is a given referent. 
	//As Referent, its main variables are name, isa, gender and number, which are inherited from ReferentImpl.

	String mood; //this can be "indicative", 'subjunctive', 'interrogative' 
	//and 'imperative' are subtypes of 'verb:specified'
	String action;
	/**
	 * Any of these may be null. getReferentsMentioned and toString skip or star them.
	 */
	Referent agent, object, indObject;
	Referent location;  
	boolean negativePolarity=false;
	String modality;

	public EventImpl(){
		// Every constructor starts in indicative mood, which the KTK output treats as the default
		// and leaves out.
		mood = "indicative";
		typeOfConcept="event";
	}
	public EventImpl(String id, int s, int e){
		super(id,s,e);
		mood = "indicative";
		typeOfConcept="event";
	}
	public EventImpl(String id, String name, String number, String gender, String isa, int s, int e){
		// The isa argument is not passed on; the superclass always receives "event".
		super(id,name,number,gender,"event",s,e);
		mood = "indicative";
		typeOfConcept="event";
	}
	/**
	 * The form ConceptFactory.buildEvent uses; object and indirect object start null.
	 */
	public EventImpl(String id, String act, Referent ag, Referent loc, int s, int e){
		super(id,s,e);
		location = loc;
		action = act;
		agent = ag;
		superClass="event";
		mood = "indicative";
		typeOfConcept="event";
	}

	//mood can be take the values "indicative", 'subjunctive', 'interrogative' 
	//and 'imperative' are subtypes of 'verb:specified'
	public void setMood(String m){
		mood = m;
	}

	@Override
	public String getMood() {	
		return mood;
	}

	@Override
	public Referent getAgent() {
		return agent;
	}

	@Override
	public String getAction(){
		return action;
	}

	@Override
	public Referent getIndObject() {
		return indObject;
	}

	@Override
	public Referent getLocation() {
		return location;
	}

	@Override
	public Referent getObject() {
		return object;
	}
	
	@Override
	public boolean hasNegativePolarity(){
		return negativePolarity;
	}

	/**
	 * One-way: polarity can be made negative but never reset.
	 */
	public void setNegativePolarity(){
		negativePolarity = true;
	}

	public String getModality() {
		return modality;
	}

	public void setModality(String modalityValue) {
		modality = modalityValue;
	}

	public void setAgent(Referent agentRef){
		agent = agentRef;
	}

	public void setAction(String actionName){
		action = actionName;
	}

	public void setIndObject(Referent indObjectRef){
		indObject = indObjectRef;
	}

	public void setLocation(Referent locationRef){
		location = locationRef;
	}

	public void setObject(Referent objectRef){
		object = objectRef;
	}

	@Override
	public boolean involves(Referent ref){
		// Compares ref against all four participant slots with ref.equals, so ref must be
		// non-null.
		if(ref.equals(agent) || ref.equals(object) || 
				ref.equals(indObject) || ref.equals(location)) return true;
		else return false;
	}

	@Override
	public List<Referent> getReferentsMentioned(){
		List<Referent> referents = new LinkedList<Referent>();
		if(getLocation()!=null) referents.add(getLocation());
		if(getAgent()!=null) referents.add(getAgent());
		if(getObject()!=null) referents.add(getObject());
		if(getIndObject()!=null) referents.add(getIndObject());
		return referents;
	}	

	@Override
	public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis) {
		return vis.processConcept(this);
	}

	/**
	 * Only ID and action, both case-insensitive, and agent are compared. Object, location, mood
	 * and times are ignored, and ID must be non-null on this event.
	 */
	@Override
	public boolean equals(Object other){
		//Returns true if two events have the same ID, the same action, and the same agents
		boolean isTheSame = true;
		if(other instanceof Event){
			Event outRef = (Event)other;
			isTheSame = isTheSame && this.getConceptID().equalsIgnoreCase(outRef.getConceptID());
			isTheSame = isTheSame && sameText(this.getAction(), outRef.getAction());
			if(this.getAgent()!=null && outRef.getAgent()!=null)
				isTheSame = isTheSame && this.getAgent().equals(outRef.getAgent());
			else isTheSame = isTheSame && this.getAgent() == null && outRef.getAgent() == null;
		}
		else isTheSame = false;
		return isTheSame;
	}

	//Lists times, mood, ID, action, polarity, agent, object, indirect object and location ("*" for missing participants)
	@Override
	public String toString(){
		String subjectString = "*";
		if(agent!=null) subjectString = agent.getConceptID();
		String objectString = "*";
		if(object!=null) objectString = object.getConceptID();
		String indObjectString = "*";
		if(indObject!=null) indObjectString = indObject.getConceptID();
		String locationString = "*";
		if(location!=null) locationString = location.getConceptID();
		String polarityString = "+";
		if(this.hasNegativePolarity()) polarityString = "-";
		StringBuffer outString = new StringBuffer();
		outString.append("Event ");
		outString.append(startTime);
		outString.append(" ");
		outString.append(endTime);
		outString.append(" ");
		outString.append(mood);
		outString.append(" ");
		outString.append(this.getConceptID());
		outString.append(" ");
		outString.append(action);
		outString.append(" ");
		outString.append(polarityString);
		outString.append(" ");
		outString.append(subjectString);
		outString.append(" ");
		outString.append(objectString);
		outString.append(" ");
		outString.append(indObjectString);
		outString.append(" ");
		outString.append(locationString);
		outString.append("\n");
		return outString.toString();
	} 

}
