/*
 * Checks that Absolute2RelativeChronoTranslator turns a world into KTK text with relative time.
 * Referents, properties and relations lose their times and keep their IDs. The first event keeps
 * its 0 5 span, and the next one is placed by an EventSuccession line instead.
 */
package nil.generator.weaver.types.semantics.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.ConceptFactory;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.WorldView;

public class Absolute2RelativeChronoTranslatorTest {

	@Test
	public void worldOfTwoEventsInARowConvertsToKTK() {
		Referent john = ConceptFactory.buildReferentFromNameIsa("r1", "John", "person", "masculine", "singular", 0, 20);
		Referent mary = ConceptFactory.buildReferentFromNameIsa("r2", "Mary", "person", "femenine", "singular", 0, 20);
		Referent home = ConceptFactory.buildReferentFromNameIsa("r3", "home", "place", "neuter", "singular", 0, 20);
		Referent book = ConceptFactory.buildReferentFromNameIsa("r4", "book", "thing", "neuter", "singular", 0, 20);
		Event walk = ConceptFactory.buildEvent("e1", "walk", john, home, 0, 5);
		Event give = ConceptFactory.buildEvent("e2", "give", john, home, 5, 10);
		give.setObject(book);
		give.setIndObject(mary);
		give.setMood("subjunctive");
		give.setNegativePolarity();
		WorldView world = ConceptFactory.buildWorldView();
		for (Concept con : Arrays.<Concept>asList(john, mary, home, book, walk, give,
				ConceptFactory.buildProperty("p1", john, "tall", 0, 20),
				ConceptFactory.buildProperty("p2", mary, "hair", "red", 0, 20),
				ConceptFactory.buildProperty("p3", walk, "quickly", 0, 5),
				ConceptFactory.buildProperty("p4", give, "quickly", 5, 10),
				ConceptFactory.buildRelation("rel1", john, "loves", mary, 0, 20),
				ConceptFactory.buildRelation("rel2", walk, "towards", mary, 0, 5))) {
			world.add(con);
		}
		// Each referent appears just before the first entry that needs it, so book r4 comes right
		// before e2, whose object it is. e2's setters follow its event line, one per line, and the
		// entry ends with the succession from e1.
		assertEquals("Referent r3 home place neuter singular\n\n"
				+ "Referent r1 John person masculine singular\n\n"
				+ "ReferentProperty p1 r1 tall\n\n"
				+ "Referent r2 Mary person femenine singular\n\n"
				+ "ReferentProperty p2 r2 hair/red\n\n"
				+ "RefRefRelation rel1 r1 loves r2\n\n"
				+ "Event e1 walk r1 r3 0 5\n\n"
				+ "EventProperty e1 quickly\n\n"
				+ "EventRefRelation e1 towards r2\n\n"
				+ "Referent r4 book thing neuter singular\n\n"
				+ "Event e2 give r1 r3\n"
				+ "AddEventObject e2 r4\n"
				+ "AddEventIndirectObject e2 r2\n"
				+ "SetEventMood e2 subjunctive\n"
				+ "SetNegativeEventPolarity e2\n"
				+ "EventSuccession e1 e2\n\n"
				+ "EventProperty e2 quickly\n\n", new Absolute2RelativeChronoTranslator().convert(world));
		world.add(ConceptFactory.buildRelation("rel3", john, "loves", mary, 0, 20));
		// An equal relation that differs only in ID adds no second line. Splitting on a marker
		// that occurs once gives two pieces, so the count minus one is 1.
		assertEquals(1, new Absolute2RelativeChronoTranslator().convert(world).split("RefRefRelation").length - 1);
	}
}
