/*
 * Store for the concepts of one world, filed by kind into referents, events, referent properties,
 * event properties and relations. Concepts are looked up by ID, by the concept they concern or by
 * time. A Plot and a title can be attached, and toString and exhaustivePrintOut render the
 * contents as text.
 */
package nil.generator.weaver.types.semantics;

import java.util.List;
import java.util.Set;

/**
 * <p>Description: The concepts of one generated world, queried by ID, kind and time.</p>
 */
public interface WorldView {

	public String getTitle();

	public void setTitle(String tit);

	public void setPlot(Plot p);

	public Plot getPlot();

	public boolean contains(Concept con);

	/**
	 * WorldViewTest finds ID "e2" when asked for "E2", so lookups ignore case.
	 */
	public Concept getConcept(String id);

	public boolean contains(Referent ref);

	public boolean contains(Property prop);

	public boolean contains(Relation rel);

	public boolean contains(Event ev);

	public Set<Concept> getConcepts();

	public Set<Event> getEvents();

	/**
	 * WorldViewTest expects an overlap of positive length: with walk at 0–5 and give at 5–10,
	 * window 4–5 yields only walk and window 3–7 yields both.
	 */
	public Set<Event> getEvents(int s, int e);

	public Set<Property> getProperties(int s);

	public Set<Relation> getRelations(int s);

	public List<Event> orderSetOfEvents(Set<Event> set);

	public Set<Event> getEvents(Concept conc);

	public Set<Event> getEvents(Concept conc, int s, int e);

	public Set<Property> getProperties();

	public Set<Property> getProperties(Concept conc);

	/**
	 * Per WorldViewTest the window must lie inside the property's span: tall at 0–20 is found for
	 * 3–8 but not for 3–25.
	 */
	public Set<Property> getProperties(Concept conc, int s, int e);

	public Set<Property> getProperties(Concept conc, int s);

	public Set<Relation> getRelations(Concept conc, int s);

	public Set<Property> getProperties(Referent ref);

	public Set<Property> getProperties(Referent ref, int s, int e);

	public Set<Property> getProperties(Event ev);

	public List<Property> getProperties(String propertyName);

	public Set<Referent> getReferents();

	public List<Referent> getReferents(String type);

	public Set<Relation> getRelations();

	public Set<Relation> getRelations(Concept conc);

	public Set<Relation> getRelations(Concept conc, int s, int e);

	/**
	 * Files the concept by its runtime kind. WorldViewTest adds everything through this overload
	 * and still sees each kind in its own set.
	 */
	public void add(Concept con);

	public void add(Referent con);

	public void add(Property prop);

	public void add(Relation rel);

	public void add(Event ev);

	public List<String> getPropertiesSatisfiedBy(Referent ref);

	public List<String> getPropertiesSatisfiedBy(Referent ref, int s, int e);

	public List<Property> getPropertyObjectsSatisfiedBy(Referent ref);

	public List<Property> getPropertyObjectsSatisfiedBy(Referent ref, int s, int e);

	public Set<Property> getEventProperties();

	public Set<Property> getEventProperties(Event ev);

	public List<String> getPropertiesSatisfiedBy(Event ev);

	public boolean existReferent(String id);

	public Referent getReferent(String id);

	public Event getEvent(String id);

	public String getRelatedMaterialForReferent(Referent ref, List<Concept> mentionedSoFar);

	public String exhaustivePrintOut();
}
