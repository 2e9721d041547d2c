/*
 * Static factory methods that return Plot and PlotLink objects backed by PlotImpl and
 * PlotLinkImpl, built either empty, from a set of links, or from an ID with origin and end
 * concepts.
 */
package nil.generator.weaver.types.semantics;

import java.util.Set;

import nil.generator.weaver.types.semantics.impl.PlotImpl;
import nil.generator.weaver.types.semantics.impl.PlotLinkImpl;

/**
 * <p>Description: A factory for instantiating Plot and PlotLink objects.</p>
 */
public class PlotLinkFactory {

	public static Plot buildPlot() {
		return new PlotImpl();
	}

	public static Plot buildPlot(Set<PlotLink> plot) {
		return new PlotImpl(plot);
	}

	public static PlotLink buildPlotLink() {
		return new PlotLinkImpl();
	}

	public static PlotLink buildPlotLink(String id, Concept origin, Concept end) {
		return new PlotLinkImpl(id, origin, end);
	}
}
