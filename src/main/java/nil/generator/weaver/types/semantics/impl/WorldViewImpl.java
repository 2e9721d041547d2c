/*
 * Holds one story world as six hash sets: referents, events, referent properties, event
 * properties, relations, and relations between two events. The add methods sort incoming concepts
 * into those sets by their type strings. The query methods filter the sets by owning concept, by
 * name or type, or by time, and each builds a new collection. The getters without arguments return
 * the live sets, so callers that change them change this world. toString lays the world out in
 * event order and uses one shared list of already-printed concepts, so each concept is printed
 * only once.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import nil.generator.weaver.exceptions.NoMatchForReferentIDException;
import nil.generator.weaver.exceptions.NoMatchFoundForEventIDException;
import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Plot;
import nil.generator.weaver.types.semantics.Property;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.Relation;
import nil.generator.weaver.types.semantics.WorldView;

public class WorldViewImpl implements WorldView{
	
	Set<Referent> referents;
	Set<Event> events;
	Set<Property> properties;
	Set<Property> eventProperties;
	Set<Relation> relations ;
	Set<Relation> eventRelations ;
	
	
	String title;
	Plot plot;


	public WorldViewImpl(){
		referents = new HashSet<Referent>();
		events = new HashSet<Event>();
		properties = new HashSet<Property>();
		eventProperties = new HashSet<Property>();
		relations = new HashSet<Relation>();
		eventRelations = new HashSet<Relation>();

	}
	
	public String getTitle(){
		return title;
	}
	
	public void setTitle(String tit){
		title = tit;
	}

	public void setPlot(Plot p) {
		plot = p;
		
	}
	
	public Plot getPlot(){
		return plot;
	}

	/**
	 * Dispatches on the case-insensitive type string rather than on the class. A relation is
	 * matched only by instanceof, and only after none of the string types matched. Any other type,
	 * such as "CompositeEvent", yields false.
	 */
	public boolean contains(Concept con) {
		boolean isIt = false;

		if (con.getType().equalsIgnoreCase("referent") || con.getType().equalsIgnoreCase("CompositeReferent")){
			isIt = contains((Referent) con);
		}else if (con.getType().equalsIgnoreCase("event")){
			isIt = contains((Event) con);
		}else if (con.getType().equalsIgnoreCase("referentProperty")){
			isIt = contains((Property) con);
		}else if (con.getType().equalsIgnoreCase("eventProperty")){
			isIt = contains((Property) con);
		}else if (con instanceof Relation){
			isIt = contains((Relation) con);
		}

		return isIt;
	}
	
	
	/**
	 * Searches the union built by getConcepts and stops at the first case-insensitive ID match.
	 * Because that union is a HashSet, which of several matches is returned depends on iteration
	 * order. Returns null when nothing matches.
	 */
	public Concept getConcept(String id){
		
		Concept outputConcept = null;
		
		Concept concept = null;

		Set<Concept> allConcepts = getConcepts();
		
		Iterator<Concept> i = allConcepts.iterator();
		boolean found = false;
		
		while(i.hasNext() && !found){
			concept = i.next();
			found = concept.getConceptID().equalsIgnoreCase(id);
		}
		
		if(found){
			outputConcept = concept;
		}
		
		return outputConcept;
	}
	
	/**
	 * Scans all referents and compares each with equals, stopping at the first match.
	 */
	public boolean contains(Referent ref) {
		boolean found = false;
		
		Iterator<Referent> i = referents.iterator();
		Referent r;
		
		while(i.hasNext() && !found){
			r  = i.next();
			found = r.equals(ref);

		}
		return found;
	}

	/**
	 * Checks the referent-property and event-property sets.
	 */
	public boolean contains(Property prop) {
		return properties.contains(prop) || eventProperties.contains(prop);
	}

	public boolean contains(Relation rel) {
		return relations.contains(rel);
	}

	public boolean contains(Event ev) {
		return events.contains(ev);
	}

	/**
	 * Builds a fresh set on each call. It leaves out eventRelations, so relations between two
	 * events never appear here.
	 */
	public Set<Concept> getConcepts() {
		Set<Concept> allConcepts = new HashSet<Concept>();
		allConcepts.addAll(referents);
		allConcepts.addAll(properties);
		allConcepts.addAll(relations);
		allConcepts.addAll(events);
		allConcepts.addAll(eventProperties);
		return allConcepts;
	}

	@Override
	public Set<Event> getEvents() {
		return events;
	}

	@Override
	public Set<Event> getEvents(int s, int e) {
		Set<Event> relevantEvents = new HashSet<Event>();
		for(Event ev:events){
			if (ev.existsWithinTimePeriod(s, e))
				relevantEvents.add(ev);
		}
		return relevantEvents;
	}

	public Set<Property> getProperties(int s) {
		Set<Property> relevantProperties = new HashSet<Property>();
		for(Property prop:properties){
			if (prop.holdsAtMoment(s))
				relevantProperties.add(prop);
		}
		return relevantProperties;
	}

	public Set<Relation> getRelations(int s) {
		Set<Relation> relevantRelations = new HashSet<Relation>();
		for(Relation rel:relations){
			if (rel.holdsAtMoment(s))
				relevantRelations.add(rel);
		}
		return relevantRelations;
	}

	@Override
	public List<Event> orderSetOfEvents(Set<Event> set) {
		List<Event> list = new LinkedList<Event>();
		Iterator<Event> it = set.iterator();
		while(it.hasNext()){
			list.add(it.next());
		}
		Collections.sort(list);
		return list;

	}

	
	/**
	 * conc must be a Referent, or the cast throws ClassCastException.
	 */
	public Set<Event> getEvents(Concept conc) {
		Set<Event> relevantEvents = new HashSet<Event>();
		for(Event ev:events){
			if (ev.involves((Referent) conc))
				relevantEvents.add(ev);
		}
		return relevantEvents;
	}
	
	public Set<Event> getEvents(Concept conc, int s, int e) {
		Set<Event> relevantEvents = new HashSet<Event>();
		for(Event ev:events){
			if (ev.involves((Referent) conc)&&ev.existsWithinTimePeriod(s, e))
				relevantEvents.add(ev);
		}
		return relevantEvents;
	}

	public Set<Property> getProperties() {
		return properties;
	}

	/**
	 * Searches only the referent-property set, never the event properties.
	 */
	public Set<Property> getProperties(Concept conc) {
		Set<Property> satisfiedProperties = new HashSet<Property>();
		for(Property prop:properties){
			if (prop.getSatisfyingConcept().equals(conc))
				satisfiedProperties.add(prop);
		}
		return satisfiedProperties;
	}
	
	public Set<Property> getProperties(Concept conc, int s, int e) {
		Set<Property> satisfiedProperties = new HashSet<Property>();
		for(Property prop:properties){
			// A property must span the whole query interval. For example, a property from 2 to 10
			// matches s=3, e=8, but not s=1, e=8.
			if (prop.getSatisfyingConcept().equals(conc)&&prop.getStartTime()<=s&&prop.getEndTime()>=e)
				satisfiedProperties.add(prop);
		}
		return satisfiedProperties;
	}

	/**
	 * Narrows getProperties(conc) to the properties that hold at moment s.
	 */
	public Set<Property> getProperties(Concept conc, int s) {
		Set<Property> relevantProperties = new HashSet<Property>();
		for(Property prop:getProperties(conc)){
			if (prop.holdsAtMoment(s))
				relevantProperties.add(prop);
		}
		return relevantProperties;
	}

	public Set<Relation> getRelations(Concept conc, int s) {
		Set<Relation> relevantRelations = new HashSet<Relation>();
		// Uses the relations whose origin is conc and keeps those that hold at moment s.
		for(Relation rel:getRelations(conc)){
			if (rel.holdsAtMoment(s))
				relevantRelations.add(rel);
		}
		return relevantRelations;
	}
	
	
	
	
	public Set<Property> getProperties(Referent ref) {
		Set<Property> propertiesForReferent = new HashSet<Property>();
		for(Property prop:properties){
			// Each referent property's satisfying concept must be a Referent, or the cast throws.
			if(  ( (Referent) prop.getSatisfyingConcept() ).equals(ref))
				propertiesForReferent.add(prop);
		}
		return propertiesForReferent;
	}
	
	public Set<Property> getProperties(Referent ref, int s, int e) {
		Set<Property> propertiesForReferent = new HashSet<Property>();
		for(Property prop:properties){
			if(  ( (Referent) prop.getSatisfyingConcept() ).equals(ref) && prop.getStartTime() <=s && prop.getEndTime()>=e)
				propertiesForReferent.add(prop);
		}
		return propertiesForReferent;
	}

	@Override
	public Set<Property> getProperties(Event ev) {
		Set<Property> propertiesForEvent = new HashSet<Property>();
		for(Property prop:eventProperties){
			if(  ( (Event) prop.getSatisfyingConcept() ).equals(ev))
				propertiesForEvent.add(prop);
		}
		
		return propertiesForEvent;
	}

	public List<Property> getProperties(String propertyName) {
		List<Property> props = new LinkedList<Property>();
		for(Property p:properties){
			// The name match ignores case.
			if (propertyName.equalsIgnoreCase(p.getName()))
				props.add(p);
		}
		
		return props;
	}
	
	public Set<Referent> getReferents() {
		return referents;
	}

	
	public List<Referent> getReferents(String type) {
		List<Referent> refs = new LinkedList<Referent>();
		for(Referent r:referents){
			// Matches on the referent's isa value, ignoring case.
			if (r.getIsa().equalsIgnoreCase(type))
				refs.add(r);
		}
		return refs;
	}
	
	public Set<Relation> getRelations() {
		return relations;
	}



	
	@Override
	public Set<Relation> getRelations(Concept conc){
		Set<Relation> relationsForConcept = new HashSet<Relation>();
		// Matches only relations whose origin equals conc. Relations where conc is the end are not
		// included.
		for (Relation rel: relations){
			if (rel.getOrigin().equals(conc))
				relationsForConcept.add(rel);
		}
		return relationsForConcept;
	}
	
	public Set<Relation> getRelations(Concept conc, int s, int e){
		Set<Relation> relationsForConcept = new HashSet<Relation>();
		for (Relation rel: relations){
			if (rel.getOrigin().equals(conc) && rel.getStartTime() <= s && rel.getEndTime() >=e)
				relationsForConcept.add(rel);
		}
		return relationsForConcept;
	}


	/**
	 * Each check is a separate if, so a concept is routed by every test it passes. Composite types
	 * go to the same typed add methods as their plain forms.
	 */
	public void add(Concept con) {
		if (con.getType().equalsIgnoreCase("event")){
			add((Event)con);
		}
		
		if (con.getType().equalsIgnoreCase("CompositeEvent")){
			add((Event)con);
		}
		
		if (con.getType().equalsIgnoreCase("referent")){
			add((Referent)con);
		}
		
		if (con.getType().equalsIgnoreCase("CompositeReferent")){
			add((Referent)con);
		}
		
		if (con.getType().equalsIgnoreCase("referentProperty")){
			add((Property)con);
		}
		
		if (con.getType().equalsIgnoreCase("eventProperty")){
			add((Property)con);
		}
		
		if (con.getType().equalsIgnoreCase("CompositeProperty")){
			add((Property)con);
		}
		
		if (con instanceof Relation){
			add((Relation)con);
		}
		
		if (con.getType().equalsIgnoreCase("CompositeRelation")){
			add((Relation)con);
		}
		
	}

	
	public void add(Referent con) {
		referents.add(con);
	}

	public void add(Property prop) {
		
		// A property whose getTypeOfProperty is neither "referentProperty" nor "eventProperty" is
		// not stored, and this includes ones passed in as "CompositeProperty".
		if (prop.getTypeOfProperty().equalsIgnoreCase("referentProperty")){
			properties.add(prop);
		}
		if (prop.getTypeOfProperty().equalsIgnoreCase("eventProperty")){
			eventProperties.add(prop);
		}
	}
	
	
	public void add(Relation rel) {
		// relations linking two events are kept apart from the rest
		if (rel.getOrigin() instanceof Event && rel.getEnd() instanceof Event ){
			if (!eventRelations.contains(rel)) eventRelations.add(rel);
		} else {
			if (!relations.contains(rel))relations.add(rel);
		}
	}

	public void add(Event ev) {
		events.add(ev);		
	}

	


	
	public List<String> getPropertiesSatisfiedBy(Referent ref){
		List<String> satisfiedProperties = new LinkedList<String>();
		for(Property prop:properties){
			if (((Referent) prop.getSatisfyingConcept()).equals(ref))
				satisfiedProperties.add(prop.getName());
		}
		return satisfiedProperties;
	}
	
	public List<String> getPropertiesSatisfiedBy(Referent ref, int s, int e){
		List<String> satisfiedProperties = new LinkedList<String>();
		for(Property prop:properties){
			// Same test as getProperties(Referent, int, int), but returns only the property names,
			// in set iteration order.
			if (((Referent) prop.getSatisfyingConcept()).equals(ref) && prop.getStartTime() <=s && prop.getEndTime()>=e)
				satisfiedProperties.add(prop.getName());
		}
		return satisfiedProperties;
	}
	

	
	
	@Override
	public List<Property> getPropertyObjectsSatisfiedBy(Referent ref) {
		List<Property> propertiesForReferent  = new LinkedList<Property>();
		for(Property prop:properties){
			if (((Referent) prop.getSatisfyingConcept()).equals(ref))
				propertiesForReferent.add(prop);
		}
		return propertiesForReferent;
	}
	
	
	

	
	/**
	 * Same filter as getProperties(Referent, int, int), but the result is a list.
	 */
	public List<Property> getPropertyObjectsSatisfiedBy(Referent ref, int s, int e){
		List<Property> propertiesForReferent  = new LinkedList<Property>();
		for(Property prop:properties){
			if (((Referent) prop.getSatisfyingConcept()).equals(ref) && prop.getStartTime() <=s && prop.getEndTime()>=e)
				propertiesForReferent.add(prop);
		}
		return propertiesForReferent;
	}
	


	public Set<Property> getEventProperties(){
		return eventProperties;
	}
	
	public Set<Property> getEventProperties(Event ev){
		Set<Property> propertiesForEvent = new HashSet<Property>();
		for(Property prop:eventProperties){
			if(  ( (Event) prop.getSatisfyingConcept() ).equals(ev))
				propertiesForEvent.add(prop);
		}
		return propertiesForEvent;
	}
	
	

	
	public List<String> getPropertiesSatisfiedBy(Event ev){
		List<String> satisfiedProperties = new LinkedList<String>();
		for(Property prop:eventProperties){
			if (((Referent) prop.getSatisfyingConcept()).equals(ev))
				satisfiedProperties.add(prop.getName());
		}
		return satisfiedProperties;
	}

	/**
	 * Stops at the first referent whose ID matches, ignoring case.
	 */
	public boolean existReferent(String id){
		boolean exists = false;
		Iterator<Referent> i = referents.iterator();
		Referent ref = null;
		while(!exists && i.hasNext()){
			ref = i.next();
			if(ref.getConceptID().equalsIgnoreCase(id)){
				exists = true;
			}
		}
		
		return exists;
	}
	
	/**
	 * The loop does not stop early, so if several referents share an ID, ignoring case, the last
	 * one in iteration order wins. Events are searched only when no referent matched. This
	 * compiles because Event is a Referent.
	 */
	public Referent getReferent(String id){
		
		Referent ref = null; 
		Referent o = null;
		Iterator<? extends Referent> i = referents.iterator();
		while(i.hasNext()){
			ref = i.next();
			if(ref.getConceptID().equalsIgnoreCase(id)){
				o = ref;
			}
		}
		
		// fall back to events with the given ID
		if (o == null){
			i = events.iterator();
			Event ev = null;
			while(i.hasNext()){
				ev = (Event) i.next();
				if(ev.getConceptID().equalsIgnoreCase(id)){
					o = ev;
				}
			}
			if(o == null){
				// The exception is thrown and caught right away, so callers get no exception: a
				// stack trace and a message are printed and null is returned.
				try {
					throw new NoMatchForReferentIDException();
				} catch (NoMatchForReferentIDException e) {
					e.printStackTrace();
					System.out.println("No match found for referent ID " + id);
				}
			}
		}
		

		return o;
	}
	
	
	/**
	 * Like getReferent, keeps the last matching event. When none matches, it prints a message and
	 * returns null instead of throwing.
	 */
	public Event getEvent(String id){
		
		Event event = null;
		Iterator<Event> i = events.iterator();
		Event ev;
		while(i.hasNext()){
			ev = i.next();
			if (ev.getConceptID().equalsIgnoreCase(id)){
				event = ev;
			}
		}
		if(event == null){
			try {
				throw new NoMatchFoundForEventIDException();
			} catch (NoMatchFoundForEventIDException e) {
				e.printStackTrace();
				System.out.println("No match found for event ID " + id);
			}
		}
		return event;
	}

	
	
	@Override
	public String toString(){
		// String concatenation in loops copies the text each time. mentionedSoFar is a list, so
		// each contains check is a linear equals scan.
		String out = "";
		List<Concept> mentionedSoFar = new LinkedList<Concept>();
		List<Event> sequenceOfEvents = orderSetOfEvents(getEvents());
		for(Event ev:sequenceOfEvents){
			
			// The event is marked before its referents are expanded, so a relation that leads back
			// to this event does not print it again.
			mentionedSoFar.add(ev);
			List<Referent> referentsMentioned =  ev.getReferentsMentioned();
			
			// Referents are printed before the event that mentions them, so the reader meets each
			// referent before its first use.
			for(Referent ref:referentsMentioned){
				if(!mentionedSoFar.contains(ref)){
					out += getRelatedMaterialForReferent(ref, mentionedSoFar);
				}
			}
			
			out += ev + "\n";
			
			Set<Property> propertiesSatisfied =  getProperties(ev);
			for(Property prop:propertiesSatisfied){
				if(!mentionedSoFar.contains(prop)){
					mentionedSoFar.add(prop);
					List<Referent> referentsMentionedInProps =  prop.getReferentsMentioned();
					for(Referent ref:referentsMentionedInProps){
						if(!mentionedSoFar.contains(ref)){
							out += this.getRelatedMaterialForReferent(ref, mentionedSoFar);
						}
					}
					out += prop + "\n";
				}
			}
			
			// Because ev is a Concept, this picks getRelations(Concept), which gives the relations
			// with ev as origin from the non-event relation set.
			Set<Relation> relationsSatisfied =  getRelations(ev);
			for(Relation rel:relationsSatisfied){
				if(!mentionedSoFar.contains(rel)){
					mentionedSoFar.add(rel);
					List<Referent> referentsMentionedInRels =  rel.getReferentsMentioned();
					for(Referent ref:referentsMentionedInRels){
						if(!mentionedSoFar.contains(ref)){
							out += this.getRelatedMaterialForReferent(ref, mentionedSoFar);
						}
					}
					out += rel + "\n";
				}
			}
			

		
		}
		return out;
	}
	
	
	/**
	 * Returns the text for ref and its context, or an empty string if ref was already mentioned.
	 * It adds ref to mentionedSoFar before recursing, so cycles through relations or inner
	 * referents stop. For example, if A relates to B and B relates to A, the call for A marks A,
	 * then recurses into B, and B's pass finds A already marked.
	 */
	public String getRelatedMaterialForReferent(Referent ref, List<Concept> mentionedSoFar){
		String out = "";
		if(!mentionedSoFar.contains(ref)){
			mentionedSoFar.add(ref);	
			// The parts of a complex referent are printed before the referent itself.
			if (ref.isComplex()){
				List<Referent> innerRefs = ref.getReferents();
				for(Referent inRef:innerRefs){
					out += getRelatedMaterialForReferent(inRef, mentionedSoFar);
				}
			}
			
			out += ref + "\n";
			List<Property> propsSatisfied =  getPropertyObjectsSatisfiedBy(ref);
			// Unlike relations, these properties are printed without checking mentionedSoFar. They
			// are added to the list even when already present.
			for(Property prop:propsSatisfied){
				out += prop + "\n";
				mentionedSoFar.add(prop);
			}
			Set<Relation> relationsSatisfied =  getRelations(ref);
			for(Relation rel:relationsSatisfied){
				if(!mentionedSoFar.contains(rel)){
					mentionedSoFar.add(rel);
					List<Referent> referentsMentioned =  rel.getReferentsMentioned();
					for(Referent relatedRef:referentsMentioned){
						if(!mentionedSoFar.contains(relatedRef)){
							out += getRelatedMaterialForReferent(relatedRef, mentionedSoFar);
						}
					}
					out += rel + "\n";
				}
			}
			return out;
		} else {
			return "";
		}
	}

	
	
	/**
	 * Each element is appended with no separator, and event properties and event-to-event
	 * relations are left out.
	 */
	public String exhaustivePrintOut(){
		StringBuffer out = new StringBuffer();
		
		out.append("****  Exhaustive list of world contents. \n");
		out.append("****   \n\n");
		
		out.append("****  Referents: \n");
		for(Referent ref:referents){
			out.append(ref);
		}
		
		out.append("****  Properties: \n");
		for(Property prop:properties){
			out.append(prop);
		}
		
		out.append("****  Relations: \n");
		for(Relation rel:relations){
			out.append(rel);
		}
		
		out.append("****  Events: \n");
		for(Event ev:events){
			out.append(ev);
		}
		return out.toString();
	}

	

}
