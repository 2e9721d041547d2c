/*
 * Holds a plot as a set of directed links between concepts and answers graph questions over it.
 * Every query scans the whole link set. Successors and antecessors follow link direction,
 * areLinked searches forward along successors, and getPlotGraphFor gathers every link reachable
 * from a concept in either direction. getSubPlot wraps such a gathered set in a new plot, and
 * merge adds another plot's links into this one. Duplicate links collapse by the set's equality,
 * which for PlotLinkImpl means the same origin and end.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Plot;
import nil.generator.weaver.types.semantics.PlotLink;
import nil.generator.weaver.types.semantics.PlotLinkFactory;
import nil.generator.weaver.types.semantics.Referent;

public class PlotImpl implements Plot {

    /**
     * Duplicates are decided by PlotLink equals and hashCode. getLinks hands out this same set, so
     * a caller that changes it changes the plot.
     */
    Set<PlotLink> links = new HashSet<PlotLink>();
    
    public PlotImpl() {}

    public PlotImpl(Set<PlotLink> givenLinks) {
        this();
        // Keeps the given set itself rather than a copy, so later changes on either side are
        // shared.
        this.links = givenLinks;
    }
    
    /**
     * Adds a given link to a set of links.
     */
    public void add(PlotLink link) {
        links.add(link);
    }

    public boolean areLinked(Concept origin, Concept end) {
        // Starts a fresh visited list for each query. With links A->B and B->C, areLinked(A, C)
        // visits A, checks B, then recurses from B and finds C. A concept is not linked to itself
        // unless a cycle leads back to it.
        return areLinked(origin, end, new LinkedList<Concept>());
    }

    /**
     * Walks the successors of each concept at most once, recorded in visited, so cycles end.
     */
    private boolean areLinked(Concept origin, Concept end, List<Concept> visited) {
        boolean linked = false;
        // Both ends must appear in some link; otherwise the answer is false and nothing is walked.
        boolean present = isPresent(origin) && isPresent(end);
        if (present && !visited.contains(origin)) {
            visited.add(origin);
            List<Concept> successors = getSuccessors(origin);
            if (!successors.isEmpty()) {
                Iterator<Concept> successorIterator = successors.iterator();
                Concept nextConcept;
                while (!linked && successorIterator.hasNext()) {
                    nextConcept = successorIterator.next();
                    // Short-circuits: a direct hit needs no recursion, and the loop stops at the
                    // first successor that reaches end.
                    linked = nextConcept.equals(end) || areLinked(nextConcept, end, visited);
                }
            }
        }
        return linked;
    }
        
    public List<Concept> getAntecessors(Concept con) {
        List<Concept> antecessors = new LinkedList<Concept>();
        for (PlotLink link: links) {
            if (link.getEnd().equals(con)) {
                antecessors.add(link.getOrigin());
            }
        }
        return antecessors;
    }

    public List<Concept> getSuccessors(Concept con) {
        List<Concept> successors = new LinkedList<Concept>();
        for (PlotLink link: links) {
            if (link.getOrigin().equals(con)) {
                successors.add(link.getEnd());
            }
        }
        return successors;
    }

    public boolean connectedLink(PlotLink link) {
        return links.contains(link);
    }

    @Override
    public Set<PlotLink> getLinks() {
        return links;
    }

    public boolean isEmpty() {
        return links.isEmpty();
    }

    public boolean isPresent(Concept con) {
        boolean present = false;
        Iterator<PlotLink> linkIterator = links.iterator(); 
        PlotLink link;
        while (!present && linkIterator.hasNext()) {
            link = linkIterator.next();
            present = link.isPresent(con);
        }
        return present;
    }

    public Set<PlotLink> getPlotLinksFor(Concept con) {
        Set<PlotLink> listOfLinks = new HashSet<PlotLink>();
        for (PlotLink link: links) {
            if (link.isPresent(con)) {
                listOfLinks.add(link);
            }
        }
        return listOfLinks;
    }

    public Set<PlotLink> getInPlotLinksFor(Concept con) {
        Set<PlotLink> listOfLinks = new HashSet<PlotLink>();
        for (PlotLink link: links) {
            if (link.getEnd().equals(con)) {
                listOfLinks.add(link);
            }
        }
        return listOfLinks;
    }

    public Set<PlotLink> getOutPlotLinksFor(Concept con) {
        Set<PlotLink> listOfLinks = new HashSet<PlotLink>();
        for (PlotLink link: links) {
            if (link.getOrigin().equals(con)) {
                listOfLinks.add(link);
            }
        }
        return listOfLinks;
    }

    public Set<PlotLink> getPlotGraphFor(Concept con) {
        // Requires a list of links in the arguments because
        // it works recursively.
        Set<PlotLink> listOfLinks = new HashSet<PlotLink>();
        this.getPlotGraphFor(con, listOfLinks);
        return listOfLinks;
    }

    /**
     * Follows incoming links to their origins and outgoing links to their ends, so direction is
     * ignored while collecting. listOfLinks doubles as the visited set, and each link is added
     * before recursing so cycles end. With A->B, C->B and D->E, starting at A yields A->B and C->B
     * but not D->E. A concept in no link yields an empty set. Recursion depth grows with the
     * length of the chain.
     */
    public Set<PlotLink> getPlotGraphFor(
            Concept con, Set<PlotLink> listOfLinks) {
        Set<PlotLink> listOfImmediateInLinks, listOfImmediateOutLinks;

        listOfImmediateInLinks = getInPlotLinksFor(con);

        for (PlotLink link : listOfImmediateInLinks) {
            if (!listOfLinks.contains(link)) {
                listOfLinks.add(link);
                this.getPlotGraphFor(link.getOrigin(), listOfLinks);
            }
        }

        listOfImmediateOutLinks = getOutPlotLinksFor(con);

        for (PlotLink link : listOfImmediateOutLinks) {
            if (!listOfLinks.contains(link)) {
                listOfLinks.add(link);
                this.getPlotGraphFor(link.getEnd(), listOfLinks);
            }
        }
        return listOfLinks;
    }

    public Plot getSubPlot(Concept con) {
        Plot subPlot;
        
        // An empty plot is returned when the concept is in no link.
        subPlot = PlotLinkFactory.buildPlot();
        if (this.isPresent(con)) {
            subPlot = PlotLinkFactory.buildPlot(this.getPlotGraphFor(con));
        } 
        return subPlot;
    }

    public Plot getSubPlot(Referent ref) {
        Plot subPlot;
        
        subPlot = PlotLinkFactory.buildPlot();
        for (PlotLink link : links) {
            // Each concerning link adds the whole connected group around its origin. A link
            // reached from more than one group is kept once, because merge adds into a set.
            if (link.concerns(ref)) {
                Concept originOfTheLink = link.getOrigin();
                Set<PlotLink> plotGraphAroundThatLink = 
                    this.getPlotGraphFor(originOfTheLink);
                Plot correspondingPlot = 
                    PlotLinkFactory.buildPlot(plotGraphAroundThatLink);
                subPlot.merge(correspondingPlot);
            }
        }
        return subPlot;
    }

    @Override
    public void merge(Plot plot) {
        Set<PlotLink> givenLinks = plot.getLinks();
        this.links.addAll(givenLinks);
    }

    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();
        for (PlotLink link: links) {
            out.append(link.toString());
        }
        return out.toString();
    }
}
