/*
 * Builds a small world of four referents, a property, a relation and two back-to-back events,
 * prints it twice, then links the events into a plot. The first print goes through
 * Absolute2RelativeChronoTranslator, which drops absolute times in favour of an event succession.
 * The second print is the world's own toString, with start and end times. The plot holds walk→give
 * and give→book, and the two areLinked calls query that chain in each direction.
 */
import nil.generator.weaver.types.semantics.ConceptFactory;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Plot;
import nil.generator.weaver.types.semantics.PlotLinkFactory;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.WorldView;
import nil.generator.weaver.types.semantics.impl.Absolute2RelativeChronoTranslator;

/**
 * <p>Description: Builds a small world, prints it in the KTK format and as it stands, then links
 * its two events into a plot.</p>
 */
public class WorldExample {

	public static void main(String[] args) {
		WorldView world = ConceptFactory.buildWorldView();

		Referent john = ConceptFactory.buildReferentFromNameIsa("r1", "John", "person", "masculine", "singular", 0, 10);
		Referent mary = ConceptFactory.buildReferentFromNameIsa("r2", "Mary", "person", "femenine", "singular", 0, 10);
		Referent home = ConceptFactory.buildReferentFromNameIsa("r3", "home", "place", "neuter", "singular", 0, 10);
		Referent book = ConceptFactory.buildReferentFromNameIsa("r4", "book", "thing", "neuter", "singular", 0, 10);
		world.add(john);
		world.add(mary);
		world.add(home);
		world.add(book);
		world.add(ConceptFactory.buildProperty("p1", john, "tall", 0, 10));
		world.add(ConceptFactory.buildRelation("rel1", john, "loves", mary, 0, 10));

		// walk ends at 5, where give starts, so in the translated output give follows walk by a
		// succession line instead of carrying its own times.
		Event walk = ConceptFactory.buildEvent("e1", "walk", john, home, 0, 5);
		Event give = ConceptFactory.buildEvent("e2", "give", john, home, 5, 10);
		give.setObject(book);
		world.add(walk);
		world.add(give);

		System.out.println(new Absolute2RelativeChronoTranslator().convert(world));
		System.out.println(world);

		Plot plot = PlotLinkFactory.buildPlot();
		plot.add(PlotLinkFactory.buildPlotLink("l1", walk, give));
		plot.add(PlotLinkFactory.buildPlotLink("l2", give, book));
		System.out.println("walk leads to give: " + plot.areLinked(walk, give));
		System.out.println("give leads to walk: " + plot.areLinked(give, walk));
	}
}
