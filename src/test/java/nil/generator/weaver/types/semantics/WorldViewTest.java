/*
 * Fills a world with referents, referent properties, relations, events and an event property, all
 * through add(Concept). It then checks how they are filed, how they are found by ID, isa or name,
 * how they are queried by time, and how they are printed.
 */
package nil.generator.weaver.types.semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class WorldViewTest {

	WorldView world = ConceptFactory.buildWorldView();
	Referent john = ConceptFactory.buildReferentFromNameIsa("r1", "John", "person", "masculine", "singular", 0, 20);
	Referent mary = ConceptFactory.buildReferentFromNameIsa("r2", "Mary", "person", "femenine", "singular", 0, 20);
	Referent home = ConceptFactory.buildReferentFromNameIsa("r3", "home", "place", "neuter", "singular", 0, 20);
	Referent book = ConceptFactory.buildReferentFromNameIsa("r4", "book", "thing", "neuter", "singular", 0, 20);
	Property tall = ConceptFactory.buildProperty("p1", john, "tall", 0, 20);
	Property hair = ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20);
	Relation loves = ConceptFactory.buildRelation("rel1", john, "loves", mary, 0, 2);
	Event walk = ConceptFactory.buildEvent("e1", "walk", john, home, 0, 5);
	Event give = ConceptFactory.buildEvent("e2", "give", mary, home, 5, 10);
	Property quickly = ConceptFactory.buildProperty("p3", walk, "quickly", 0, 5);
	Relation towards = ConceptFactory.buildRelation("rel2", walk, "towards", mary, 0, 5);
	/**
	 * quickly is kept out of this list and added separately, so the printout test can check every
	 * listed concept while quickly stays absent.
	 */
	List<Concept> concepts = Arrays.<Concept>asList(john, mary, home, book, tall, hair, loves, give, walk, towards);

	@Before
	public void fillWorld() {
		for (Concept con : concepts) {
			world.add(con);
		}
		world.add((Concept) quickly);
	}

	/**
	 * Results are compared as HashSets so that order does not matter.
	 */
	@SafeVarargs
	static <T> Set<T> set(T... items) {
		return new HashSet<T>(Arrays.asList(items));
	}

	@Test
	public void conceptsAreFiledByKindAndFoundById() {
		assertEquals(set(john, mary, home, book), world.getReferents());
		assertEquals(set(walk, give), world.getEvents());
		// quickly is filed only as an event property, apart from the referent properties.
		assertEquals(set(tall, hair), world.getProperties());
		assertEquals(set(quickly), world.getEventProperties());
		assertEquals(set(loves, towards), world.getRelations());
		for (Concept con : concepts) {
			assertTrue(con.getConceptID(), world.contains(con));
		}
		// This relation has the same name as loves but reversed ends, so it is not contained.
		assertFalse(world.contains((Concept) ConceptFactory.buildRelation("rel3", mary, "loves", john, 0, 2)));
		// Lookups by ID, isa and property name ignore case. getReferent gives null for the unknown
		// r9, and getEvent gives null for the referent r1.
		assertSame(give, world.getConcept("E2"));
		assertTrue(world.existReferent("r3"));
		assertFalse(world.existReferent("e1"));
		assertSame(mary, world.getReferent("r2"));
		assertSame(walk, world.getReferent("e1"));
		assertNull(world.getReferent("r9"));
		assertSame(walk, world.getEvent("e1"));
		assertNull(world.getEvent("r1"));
		assertEquals(Arrays.asList(book), world.getReferents("THING"));
		assertEquals(Arrays.asList(tall), world.getProperties("Tall"));
		assertTrue(world.contains((Concept) quickly));
		// A null gender does not stop the referent from being added and found.
		Referent rain = ConceptFactory.buildReferentFromNameIsa("r5", "rain", "weather", null, "singular", 0, 20);
		world.add(rain);
		assertTrue(world.contains(rain));
	}

	@Test
	public void worldAnswersByTime() {
		// Against walk 0–5 and give 5–10, touching at 5 does not count, but any longer overlap
		// does.
		assertEquals(set(walk), world.getEvents(4, 5));
		assertEquals(set(give), world.getEvents(5, 10));
		assertEquals(set(walk, give), world.getEvents(3, 7));
		assertEquals(set(walk), world.getEvents(john));
		assertEquals(set(give), world.getEvents(home, 6, 9));
		// tall spans 0–20, so it holds at 3 and covers 3–8 but not 3–25. loves ends at 2, so it
		// holds at 2 but not at 3.
		assertEquals(set(tall), world.getProperties(john, 3));
		assertEquals(set(tall), world.getProperties(john, 3, 8));
		assertTrue(world.getProperties(john, 3, 25).isEmpty());
		assertEquals(set(loves), world.getRelations(john, 2));
		assertTrue(world.getRelations(john, 3).isEmpty());
		assertEquals(set(loves), world.getRelations(john, 0, 2));
		assertTrue(world.getRelations(john, 5, 8).isEmpty());
		assertEquals(Arrays.asList(walk, give), world.orderSetOfEvents(set(give, walk)));
	}

	@Test
	public void printoutDescribesReferentsBeforeTheEventsThatUseThem() {
		// Each referent is followed by its properties and relations. Each event comes after the
		// referents it uses and is followed by its own property and relation. The two stars stand
		// for the unset object and indirect object.
		assertEquals("Referent 0 20 r3 home place neuter singular\n\n"
				+ "Referent 0 20 r1 John person masculine singular\n\n"
				+ "ReferentProperty 0 20 r1 tall\n\n"
				+ "Referent 0 20 r2 Mary person femenine singular\n\n"
				+ "ReferentProperty 0 20 r2 hair/red\n\n"
				+ "RefRefRelation 0 2 r1 loves r2\n\n"
				+ "Event 0 5 indicative e1 walk + r1 * * r3\n\n"
				+ "EventProperty 0 5 e1 quickly\n\n"
				+ "EventRefRelation 0 5 e1 towards r2\n\n"
				+ "Event 5 10 indicative e2 give + r2 * * r3\n\n", world.toString());
		String all = world.exhaustivePrintOut();
		assertTrue(all.startsWith("****  Exhaustive list of world contents. \n"));
		for (Concept con : concepts) {
			assertTrue(con.getConceptID(), all.contains(con.toString()));
		}
		// The exhaustive listing holds each listed concept's own text but not the event property
		// quickly.
		assertFalse(all.contains("quickly"));
		// A relation between two events gets its own tag. A lone concept ends with one newline,
		// while the world printout separates entries with a blank line.
		assertEquals("EventEventRelation 0 10 e1 causes e2\n",
				ConceptFactory.buildRelation("rel3", walk, "causes", give, 0, 10).toString());
	}

	@Test
	public void printoutStarsAMissingLocationAndWritesEqualRelationsOnce() {
		WorldView small = ConceptFactory.buildWorldView();
		for (Concept con : Arrays.<Concept>asList(john, mary, loves, ConceptFactory.buildRelation("rel3", john, "loves", mary, 0, 2),
				ConceptFactory.buildEvent("e3", "rain", john, null, 0, 1))) {
			small.add(con);
		}
		// loves and rel3 differ only by ID and are written once. e3 has no location, so its last
		// field is a star.
		assertEquals("Referent 0 20 r1 John person masculine singular\n\n"
				+ "Referent 0 20 r2 Mary person femenine singular\n\n"
				+ "RefRefRelation 0 2 r1 loves r2\n\n"
				+ "Event 0 1 indicative e3 rain + r1 * * *\n\n", small.toString());
	}

	@Test
	public void compositeReferentIsContainedOnceAdded() {
		Concept couple = ConceptFactory.buildCompositeReferent("g1", Arrays.asList(john, mary));
		// A composite referent is not contained until it is added.
		assertFalse(world.contains(couple));
		world.add(couple);
		assertTrue(world.contains(couple));
	}
}
