/*
 * Directed graph over concepts, stored as a set of PlotLinks. Links are added one by one, then the
 * plot answers reachability, neighbour and link queries, and it cuts out or merges sub-plots.
 */
package nil.generator.weaver.types.semantics;

import java.util.List;
import java.util.Set;

/**
 * <p>Description: A directed graph of concepts, held as a set of PlotLinks.</p>
 */
public interface Plot {

	public void add(PlotLink link);

	/**
	 * PlotTest expects links to be followed from origin to end only, and the search to stop on
	 * cycles.
	 */
	public boolean areLinked(Concept origin, Concept end);

	public List<Concept> getSuccessors(Concept con);

	public List<Concept> getAntecessors(Concept con);

	public boolean connectedLink(PlotLink link);

	public Set<PlotLink> getLinks();

	public boolean isEmpty();

	public boolean isPresent(Concept con);

	public Set<PlotLink> getPlotLinksFor(Concept con);

	public Set<PlotLink> getInPlotLinksFor(Concept con);

	public Set<PlotLink> getOutPlotLinksFor(Concept con);

	public Set<PlotLink> getPlotGraphFor(Concept con);

	public Set<PlotLink> getPlotGraphFor(Concept con, Set<PlotLink> listOfLinks);

	public Plot getSubPlot(Concept con);

	public Plot getSubPlot(Referent ref);

	public void merge(Plot plot);
}
