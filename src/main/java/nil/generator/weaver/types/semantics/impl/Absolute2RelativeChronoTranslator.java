package nil.generator.weaver.types.semantics.impl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Property;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.Relation;
import nil.generator.weaver.types.semantics.WorldView;

/**
 * <p>Description: translator from data to events in the KTK formalism 
 * (events, referents, relations between events etc, plus precedence).
 * </p>
 */
public class Absolute2RelativeChronoTranslator {
	
	/**
	 * Set by convert and read by the event and referent converters, so convert must run before
	 * those are called directly.
	 */
	WorldView world;

	/**
	 * Given a world representation, this method will convert every relation in such 
	 * representation into its equivalent KTK formalism.
	 * 
	 * Precondition: the input WorldView has all the Point information correctly set.
	 * 
	 * @param givenWorld a WorldView with absolute chronology
	 */
	public String convert(WorldView givenWorld){
		world = givenWorld;
		String out = world2KTKString();
		return out;
	}

	/**
	 * A simple referent prints "Referent id name isa gender number" on one line. A composite
	 * prints its own ID and then member IDs, with a trailing space and no newline. The members
	 * themselves are printed separately.
	 */
	public String convert2KTKString(Referent ref){
		StringBuffer out = new StringBuffer();
		if(ref.isComplex()){
			out.append("CompositeReferent");
			out.append(" ");
			out.append(ref.getConceptID());
			out.append(" ");
			List<Referent> refs = ref.getReferents();
			for(Referent r : refs){
				out.append(r.getConceptID());
				out.append(" ");
			}
		}
		else{
			out.append("Referent");
			out.append(" ");
			out.append(ref.getConceptID());
			out.append(" ");
			out.append(ref.getName());
			out.append(" ");
			out.append(ref.getIsa());
			out.append(" ");
			out.append(ref.getGender());
			out.append(" ");
			out.append(ref.getNumber());
			out.append("\n");
		}
		return out.toString();
	}

	public String convert2KTKString(Property prop){
		StringBuffer out = new StringBuffer();
		// Type names compare case-insensitively, and a property of any other type yields an empty
		// string. Event properties are printed without their own ID.
		if(prop.getTypeOfProperty().equalsIgnoreCase("ReferentProperty")){ //property2referent
			out.append("ReferentProperty");
			out.append(" ");
			out.append(prop.getConceptID());
			out.append(" ");
			out.append(prop.getSatisfyingConcept().getConceptID());
			out.append(" ");
			out.append(prop.getName() != null ? prop.getName() : prop.getAttribute() + "/" + prop.getValue());
			out.append("\n");
		}
		if(prop.getTypeOfProperty().equalsIgnoreCase("EventProperty")){ //property2event
			out.append("EventProperty");
			out.append(" ");
			out.append(prop.getSatisfyingConcept().getConceptID());
			out.append(" ");
			out.append(prop.getName());
			out.append("\n");
		}
		return out.toString();
	}

	public String convert2KTKString(Relation rel){
		StringBuffer out = new StringBuffer();
		// evRefRelation lines leave out the relation's own ID, unlike refRefRelation lines.
		// Unlisted types yield an empty string.
		if(rel.getType().equalsIgnoreCase("refRefRelation")){
			out.append("RefRefRelation");
			out.append(" ");
			out.append(rel.getConceptID());
			out.append(" ");
			out.append(rel.getOrigin().getConceptID());
			out.append(" ");
			out.append(rel.getName());
			out.append(" ");
			out.append(rel.getEnd().getConceptID());
			out.append("\n");
		}
		if(rel.getType().equalsIgnoreCase("evRefRelation")){
			out.append("EventRefRelation");
			out.append(" ");
			out.append(rel.getOrigin().getConceptID());
			out.append(" ");
			out.append(rel.getName());
			out.append(" ");
			out.append(rel.getEnd().getConceptID());
			out.append("\n");
		}
		if(rel.getType().equalsIgnoreCase("conConRelation")){ //Relation that's not between referent and event
			out.append("!!!!!!!!!!!!!\n");
			out.append("<Relations other than 'refref' and 'evref' are not contemplated yet by the KTK format!>");
			out.append("!!!!!!!!!!!!!\n");
			out.append("\n");
		}
		return out.toString();
	}

	/**
	 * Writes the Event line, then optional lines keyed by this event's ID: object, indirect
	 * object, non-indicative mood, negative polarity, succession. Agent, location and mood must be
	 * non-null.
	 */
	public String convert2KTKString(Event ev){
		StringBuffer out = new StringBuffer();
		int start = ev.getStartTime();
		out.append("Event");
		out.append(" ");
		out.append(ev.getConceptID());
		out.append(" ");
		out.append(ev.getAction());
		out.append(" ");
		out.append(ev.getAgent().getConceptID());
		out.append(" ");
		out.append(ev.getLocation().getConceptID());
		if(start==0){ //These are here to warn you that in order to produce this output, 
			//this event should have been absolutely anchored to the world
			out.append(" ");
			out.append(ev.getStartTime());
			out.append(" ");
			out.append(ev.getEndTime());
		}
		out.append("\n");
		Referent object = ev.getObject();
		if(object!=null){
			out.append("AddEventObject");
			out.append(" ");
			out.append(ev.getConceptID());
			out.append(" ");
			out.append(object.getConceptID());
			out.append("\n");
		}
		Referent indObject = ev.getIndObject();
		if(indObject!=null){
			out.append("AddEventIndirectObject");
			out.append(" ");
			out.append(ev.getConceptID());
			out.append(" ");
			out.append(indObject.getConceptID());
			out.append("\n");
		}
		String mood = ev.getMood();
		if(!mood.equalsIgnoreCase("indicative")){
			out.append("SetEventMood");
			out.append(" ");
			out.append(ev.getConceptID());
			out.append(" ");
			out.append(mood);
			out.append("\n");
		}
		if(ev.hasNegativePolarity()){
			out.append("SetNegativeEventPolarity");
			out.append(" ");
			out.append(ev.getConceptID());
			out.append("\n");
		}
		if(start>0){ //This will check PRECEDES relation with an immediately preceding event in ChronoOrder
			// Asks the world for events between start-1 and start. For example, start 5 queries 4
			// to 5.
			Set<Event> precedingEvents = world.getEvents(start-1,start);
			Iterator<Event> i = precedingEvents.iterator();
			Event precedingEvent = null;
			boolean match = false;
			// match ends the loop after the first element, so at most one EventSuccession line is
			// written. The set's iteration order decides which event that is.
			while(i.hasNext() && !match){
				precedingEvent = i.next();
				match = true;
			}
			if(precedingEvent!=null){
				String precEvID = precedingEvent.getConceptID();
				out.append("EventSuccession");
				out.append(" ");
				out.append(precEvID);
				out.append(" ");
				out.append(ev.getConceptID());
				out.append("\n");
			}
		}
		return out.toString();
	}

	/**
	 * Events are walked in the order orderSetOfEvents returns. Each referent an event, property or
	 * relation mentions is described before the line that uses its ID. mentionedSoFar makes each
	 * concept appear at most once; it is checked with equals.
	 */
	public String world2KTKString(){
		String out = "";
		// A LinkedList makes each contains check linear in the number of concepts described so
		// far.
		List<Concept> mentionedSoFar = new LinkedList<Concept>();
		List<Event> sequenceOfEvents = world.orderSetOfEvents(world.getEvents());

		for(Event ev:sequenceOfEvents){
			// The event is marked before its referents are described. A relation reached from one
			// of them that leads back to this event then does not print the event as a referent.
			mentionedSoFar.add(ev);
			//output the entities related to event
			List<Referent> referentsMentioned = ev.getReferentsMentioned();
			for(Referent ref:referentsMentioned){
				if(!mentionedSoFar.contains(ref)){
					out += getRelatedMaterialForReferent(ref, mentionedSoFar); //for each referent that's mentioned
					//output the zone that's related to the thing (properties, relations etc)
				}
			}
			//output the event info
			out+=convert2KTKString(ev);out+="\n";

			//output properties of the event
			Set<Property> propertiesSatisfied = world.getProperties(ev);
			for(Property prop : propertiesSatisfied){
				if(!mentionedSoFar.contains(prop)){
					mentionedSoFar.add(prop);

					List<Referent> referentsMentionedInProps = prop.getReferentsMentioned();
					for(Referent ref:referentsMentionedInProps){
						if(!mentionedSoFar.contains(ref)){
							out += getRelatedMaterialForReferent(ref, mentionedSoFar); //for each referent that's mentioned
							//output the zone that's related to the thing (properties, relations etc)
						}
					}
					//output the property info
					out+=convert2KTKString(prop);out+="\n";
				}
			}

			//output relations of the event
			Set<Relation> relationsSatisfied = world.getRelations(ev);
			for(Relation rel : relationsSatisfied){
				if(!mentionedSoFar.contains(rel)){
					mentionedSoFar.add(rel);

					List<Referent> referentsMentionedInRels = rel.getReferentsMentioned();
					for(Referent ref:referentsMentionedInRels){
						if(!mentionedSoFar.contains(ref)){
							out += getRelatedMaterialForReferent(ref, mentionedSoFar); //for each referent that's mentioned
							//output the zone that's related to the thing (properties, relations etc)
						}
					}
					//output the relation info
					out+=convert2KTKString(rel);out+="\n";
				}
			}

		}	

		return out;
	}

	/*Outputs in the KTK format the given referent (preceded by its inner referents if it is composite), 
	the properties it satisfies and the relations it takes part in, first describing any related referent 
	not mentioned so far.*/
	public String getRelatedMaterialForReferent(Referent ref, List<Concept> mentionedSoFar){
		String out = "";
		if(!mentionedSoFar.contains(ref)){ //make sure the referent we are getting the related material for hasn't been 
			//scrutinized already
			mentionedSoFar.add(ref);
			if(ref.isComplex()){ //deal with complex referents
				List<Referent> innerRefs = ref.getReferents();
				for(Referent inRef : innerRefs){
					out +=getRelatedMaterialForReferent(inRef, mentionedSoFar);
				}
			}
			//output the referent info
			out+=convert2KTKString(ref);out+="\n"; 

			//output properties of the referent
			List<Property> propsSatisfied = world.getPropertyObjectsSatisfiedBy(ref);
			// Each property is printed, then marked, so the event-property loop in world2KTKString
			// skips it.
			for(Property prop : propsSatisfied){
				out+=convert2KTKString(prop);out+="\n";
				mentionedSoFar.add(prop); 
			}		

			//output relations of the referent
			Set<Relation> relationsSatisfied = world.getRelations(ref);
			for(Relation rel : relationsSatisfied){
				if(!mentionedSoFar.contains(rel)){
					mentionedSoFar.add(rel);
					//Then scrutinize every referent to which this referent relates in such relation:
					List<Referent> referentsMentioned = rel.getReferentsMentioned();
					// Related referents are described first so their IDs appear before the
					// relation line.
					for(Referent relatedRef: referentsMentioned){
						if(!mentionedSoFar.contains(relatedRef)){ //if it is contemplated already somewhere
							out += getRelatedMaterialForReferent(relatedRef, mentionedSoFar);
						}
					}
					out+=convert2KTKString(rel);out+="\n"; //only then continue the description
				}
			}
			return out;
		}
		else return out;

	}
}
