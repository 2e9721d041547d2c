/*
 * Checks the concepts built by ConceptFactory. It covers argument slots and type tags, property
 * equality, which relation overload is chosen, event participants and defaults, composite
 * referents that sum up their members, and visitor dispatch to each concept's own overload. JUnit
 * builds a fresh instance for each test, so the shared fixtures below start unchanged every time.
 */
package nil.generator.weaver.types.semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;
import nil.generator.tap.types.discourse.expressions.Expression;

public class ConceptFactoryTest {

	Referent john = ConceptFactory.buildReferentFromNameIsa("r1", "John", "person", "masculine", "singular", 0, 20);
	/**
	 * mary starts at 5 while john starts at 0, which the composite test relies on.
	 */
	Referent mary = ConceptFactory.buildReferentFromNameIsa("r2", "Mary", "person", "femenine", "singular", 5, 20);
	Referent home = ConceptFactory.buildReferentFromNameIsa("r3", "home", "place", "neuter", "singular", 0, 20);
	Event walk = ConceptFactory.buildEvent("e1", "walk", john, home, 0, 5);

	@Test
	public void newConceptNamesRunOn() {
		// The name counter is shared by all callers, so the test reads the number back from the
		// first name instead of assuming a start value. substring(7) drops the seven letters of
		// "concept", so "concept41" must be followed by "concept42".
		String first = ConceptFactory.getNewConceptName();
		String second = ConceptFactory.getNewConceptName();
		assertTrue(first.matches("concept\\d+"));
		assertEquals("concept" + (Integer.parseInt(first.substring(7)) + 1), second);
	}

	@Test
	public void referentKeepsEachArgumentInItsSlot() {
		// Argument order is ID, name, isa, gender, number, start, end.
		assertEquals("r2", mary.getConceptID());
		assertEquals("Mary", mary.getName());
		assertEquals("person", mary.getIsa());
		assertEquals("femenine", mary.getGender());
		assertEquals("singular", mary.getNumber());
		assertEquals(5, mary.getStartTime());
		assertEquals(20, mary.getEndTime());
		assertEquals("referent", mary.getType());
	}

	@Test
	public void propertiesAreNamedAttributeValueOrOfAnEvent() {
		Property tall = ConceptFactory.buildProperty("p1", john, "tall", 0, 20);
		// The six-argument overload takes an attribute and a value and leaves the name null. The
		// property type follows the kind of the satisfying concept, so the one on walk is an event
		// property.
		Property hair = ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20);
		Property quickly = ConceptFactory.buildProperty("p3", walk, "quickly", 0, 5);
		assertEquals("tall", tall.getName());
		assertSame(john, tall.getSatisfyingConcept());
		assertEquals("referentProperty", tall.getTypeOfProperty());
		assertNull(hair.getName());
		assertEquals("hair", hair.getAttribute());
		assertEquals("red", hair.getValue());
		assertEquals("referentProperty", hair.getTypeOfProperty());
		assertSame(walk, quickly.getSatisfyingConcept());
		assertEquals("eventProperty", quickly.getTypeOfProperty());
	}

	@Test
	public void propertiesAreEqualOnlyForTheSamePropertyOfEqualConcepts() {
		Event run = ConceptFactory.buildEvent("e2", "run", john, home, 5, 10);
		// Equality ignores ID, times and the case of the name, so p1 and p9 match.
		assertEquals(ConceptFactory.buildProperty("p1", john, "tall", 0, 20),
				ConceptFactory.buildProperty("p9", john, "TALL", 3, 4));
		assertEquals(ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20),
				ConceptFactory.buildProperty("p8", mary, "hair", "red", 0, 20));
		// A named property and an attribute/value property differ. Both directions are asserted,
		// so equals is checked for symmetry.
		assertNotEquals(ConceptFactory.buildProperty("p1", mary, "tall", 0, 20),
				ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20));
		assertNotEquals(ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20),
				ConceptFactory.buildProperty("p1", mary, "tall", 0, 20));
		assertNotEquals(ConceptFactory.buildProperty("p1", john, "tall", 0, 20),
				ConceptFactory.buildProperty("p2", mary, "tall", 0, 20));
		assertNotEquals(ConceptFactory.buildProperty("p3", walk, "quickly", 0, 5),
				ConceptFactory.buildProperty("p4", run, "quickly", 5, 10));
	}

	@Test
	public void eachRelationOverloadTagsItsRelation() {
		Property tall = ConceptFactory.buildProperty("p1", john, "tall", 0, 20);
		// Java picks the overload from the static argument types. Referent/referent and
		// event/referent each get their own tag, and mixed property/event pairs get
		// conConRelation. Casting two referents to Concept forces the general conConRelation
		// overload.
		assertEquals("refRefRelation", ConceptFactory.buildRelation("rel1", john, "loves", mary, 0, 5).getType());
		assertEquals("evRefRelation", ConceptFactory.buildRelation("rel2", walk, "towards", mary, 0, 5).getType());
		assertEquals("conConRelation", ConceptFactory.buildRelation("rel3", walk, "shows", tall, 0, 5).getType());
		assertEquals("conConRelation", ConceptFactory.buildRelation("rel4", tall, "helps", walk, 0, 5).getType());
		assertEquals("conConRelation",
				ConceptFactory.buildRelation("rel5", (Concept) john, "knows", (Concept) mary, 0, 5).getType());
	}

	@Test
	public void eventCarriesParticipantsMoodAndPolarity() {
		Referent book = ConceptFactory.buildReferentFromNameIsa("r4", "book", "thing", "neuter", "singular", 0, 20);
		Event give = ConceptFactory.buildEvent("e2", "give", john, home, 5, 10);
		// A fresh event is indicative with positive polarity. It involves its agent, but not mary
		// until she becomes the indirect object.
		assertEquals("event", give.getType());
		assertEquals("indicative", give.getMood());
		assertFalse(give.hasNegativePolarity());
		assertTrue(give.involves(john));
		assertFalse(give.involves(mary));
		give.setObject(book);
		give.setIndObject(mary);
		give.setMood("subjunctive");
		give.setNegativePolarity();
		assertEquals("give", give.getAction());
		assertSame(john, give.getAgent());
		assertSame(home, give.getLocation());
		assertSame(book, give.getObject());
		assertSame(mary, give.getIndObject());
		assertEquals("subjunctive", give.getMood());
		assertTrue(give.hasNegativePolarity());
		assertTrue(give.involves(mary));
		// Mentioned referents come in the order location, agent, object, indirect object.
		assertEquals(Arrays.asList(home, john, book, mary), give.getReferentsMentioned());
	}

	@Test
	public void compositeReferentSumsUpItsMembers() {
		Referent couple = ConceptFactory.buildCompositeReferent("c1", new ArrayList<Referent>(Arrays.asList(john, mary)));
		assertTrue(couple.isComplex());
		// john and mary share isa person. The mixed-gender pair reports masculine, while the
		// all-femenine pair at the end reports femenine.
		assertEquals("person", couple.getIsa());
		assertEquals("masculine", couple.getGender());
		assertEquals("plural", couple.getNumber());
		assertTrue(couple.involves(mary));
		assertFalse(couple.involves(home));
		// mary starts at 5, so at moment 2 the couple does not hold even though john does.
		assertFalse(couple.holdsAtMoment(2));
		assertTrue(couple.holdsAtMoment(5));
		couple.add(home);
		// Once home, a place, is among the members, the isa turns to composite.
		assertEquals("composite", couple.getIsa());
		assertTrue(couple.involves(home));
		Referent ann = ConceptFactory.buildReferentFromNameIsa("r5", "Ann", "person", "femenine", "singular", 0, 20);
		assertEquals("femenine",
				ConceptFactory.buildCompositeReferent("c2", Arrays.asList(mary, ann)).getGender());
	}

	@Test
	public void eachConceptReachesItsOwnVisitorOverload() {
		final List<String> visited = new ArrayList<String>();
		// The shared result lets each call check that the visitor's return value is passed back
		// unchanged. The visited list records, in order, which overload ran for which concept.
		final Expression done = new Expression() {};
		Concept2ExpressionVisitor visitor = new Concept2ExpressionVisitor() {
			Expression seen(String kind, Concept con) {
				visited.add(kind + " " + con.getConceptID());
				return done;
			}
			public Expression processConcept(Referent ref) {
				return seen("referent", ref);
			}
			public Expression processConcept(CompositeReferent ref) {
				return seen("composite", ref);
			}
			public Expression processConcept(Event ev) {
				return seen("event", ev);
			}
			public Expression processConcept(Property prop) {
				return seen("property", prop);
			}
			public Expression processConcept(Relation rel) {
				return seen("relation", rel);
			}
		};
		List<Concept> concepts = Arrays.<Concept>asList(john,
				ConceptFactory.buildCompositeReferent("c1", Arrays.asList(john, mary)), walk,
				ConceptFactory.buildProperty("p1", john, "tall", 0, 20),
				ConceptFactory.buildRelation("rel1", john, "loves", mary, 0, 5));
		for (Concept con : concepts) {
			assertSame(done, con.acceptConcept2ExpressionVisitor(visitor));
		}
		// The composite lands on the CompositeReferent overload, not the Referent one, so each
		// concept dispatches on its own kind.
		assertEquals(Arrays.asList("referent r1", "composite c1", "event e1", "property p1", "relation rel1"), visited);
	}

	@Test
	public void plainReferentMentionsNothing() {
		assertTrue(john.getReferentsMentioned().isEmpty());
		assertTrue(john.getEventsMentioned().isEmpty());
	}
}
