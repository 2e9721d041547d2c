/*
 * Checks Plot on a fixed graph: meet and rain both lead to argue, argue leads to part, and sing
 * leads to sleep as a separate piece. The tests cover forward reachability, neighbours, matching
 * links by their ends, sub-plots around a concept or a referent, merging, and a cycle.
 */
package nil.generator.weaver.types.semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

public class PlotTest {

	Referent john = ConceptFactory.buildReferentFromNameIsa("r1", "John", "person", "masculine", "singular", 0, 20);
	Referent mary = ConceptFactory.buildReferentFromNameIsa("r2", "Mary", "person", "femenine", "singular", 0, 20);
	Referent home = ConceptFactory.buildReferentFromNameIsa("r3", "home", "place", "neuter", "singular", 0, 20);
	Event meet = ConceptFactory.buildEvent("e1", "meet", john, home, 0, 2);
	Event argue = ConceptFactory.buildEvent("e2", "argue", john, home, 2, 4);
	Event rain = ConceptFactory.buildEvent("e3", "rain", john, home, 0, 4);
	Event part = ConceptFactory.buildEvent("e4", "part", john, home, 4, 6);
	Event sing = ConceptFactory.buildEvent("e5", "sing", mary, home, 0, 2);
	Event sleep = ConceptFactory.buildEvent("e6", "sleep", mary, home, 2, 4);
	PlotLink meetArgue = PlotLinkFactory.buildPlotLink("l1", meet, argue);
	PlotLink rainArgue = PlotLinkFactory.buildPlotLink("l2", rain, argue);
	PlotLink arguePart = PlotLinkFactory.buildPlotLink("l3", argue, part);
	PlotLink singSleep = PlotLinkFactory.buildPlotLink("l4", sing, sleep);
	Plot plot = PlotLinkFactory.buildPlot();

	/**
	 * Runs before each test on a fresh instance, so links added inside one test do not reach the
	 * others.
	 */
	@Before
	public void linkPlot() {
		for (PlotLink link : Arrays.asList(meetArgue, rainArgue, arguePart, singSleep)) {
			plot.add(link);
		}
	}

	@Test
	public void linksAreFollowedForwardOnly() {
		// meet reaches part through argue. meet and rain only share a successor, so neither
		// reaches the other, and the sing/sleep piece is not reached from meet.
		assertTrue(plot.areLinked(meet, part));
		assertFalse(plot.areLinked(part, meet));
		assertFalse(plot.areLinked(meet, rain));
		assertFalse(plot.areLinked(meet, sleep));
		assertEquals(Arrays.asList(part), plot.getSuccessors(argue));
		assertEquals(new HashSet<Concept>(Arrays.asList(meet, rain)), new HashSet<Concept>(plot.getAntecessors(argue)));
		assertTrue(plot.connectedLink(rainArgue));
		// A new link l9 with the same ends as l2 is also found, so links are matched by their
		// ends, not their ID.
		assertTrue(plot.connectedLink(PlotLinkFactory.buildPlotLink("l9", rain, argue)));
	}

	@Test
	public void subPlotsGatherTheConnectedLinksAndMergeIntoOne() {
		Plot aroundMeet = plot.getSubPlot((Concept) meet);
		// The sub-plot of meet also takes rainArgue, reached backwards from argue, so it gathers
		// the whole connected piece.
		assertEquals(new HashSet<PlotLink>(Arrays.asList(meetArgue, rainArgue, arguePart)), aroundMeet.getLinks());
		Plot ofMary = plot.getSubPlot(mary);
		assertEquals(new HashSet<PlotLink>(Arrays.asList(singSleep)), ofMary.getLinks());
		assertTrue(plot.getSubPlot((Concept) ConceptFactory.buildEvent("e7", "fly", mary, home, 0, 1)).isEmpty());
		aroundMeet.merge(ofMary);
		assertEquals(plot.getLinks(), aroundMeet.getLinks());
		// Merging copied singSleep into aroundMeet, which now equals the full plot, and left
		// ofMary with its one link.
		assertEquals(1, ofMary.getLinks().size());
	}

	@Test
	public void linksEndOnACycle() {
		// part→argue closes the loop argue→part→argue, so argue reaches itself, and the false
		// queries must still return despite the cycle.
		plot.add(PlotLinkFactory.buildPlotLink("l5", part, argue));
		assertTrue(plot.areLinked(argue, argue));
		assertFalse(plot.areLinked(meet, rain));
		assertFalse(plot.areLinked(argue, sleep));
	}

	@Test
	public void subPlotOfAReferentPassesLinksToPlainReferents() {
		// Every event here has home as its location, yet a link to the plain referent home does
		// not draw part's chain into mary's sub-plot.
		plot.add(PlotLinkFactory.buildPlotLink("l5", part, home));
		assertEquals(new HashSet<PlotLink>(Arrays.asList(singSleep)), plot.getSubPlot(mary).getLinks());
	}
}
