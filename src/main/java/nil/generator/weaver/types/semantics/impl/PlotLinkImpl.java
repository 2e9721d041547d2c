/*
 * Represents one directed link of a plot from an origin concept to an end concept, with an id used
 * only for display. Equality and hashing depend on the two ends alone, so PlotImpl's set keeps one
 * link per ordered pair of concepts.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.Objects;

import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.PlotLink;
import nil.generator.weaver.types.semantics.Referent;

public class PlotLinkImpl implements PlotLink {

    String id;
    Concept origin;
    Concept end;
    
    /**
     * Leaves id, origin and end null.
     */
    public PlotLinkImpl () {}
    
    public PlotLinkImpl (
            String givenID, Concept origin, Concept end) {
        super();
        this.id = givenID;
        this.origin = origin;
        this.end = end;
    }

    public String getLinkID() {
        return id;
    }

    @Override
    public Concept getOrigin() {
        return origin;
    }

    @Override
    public Concept getEnd() {
        return end;
    }

    @Override
    public boolean isPresent(Concept con) {
        // Calls equals on origin and end, so both must be set.
        if (origin.equals(con) || end.equals(con)) {
            return true;
        } else return false;
    }

    @Override
    public boolean concerns(Referent ref) {
        // True when either end's getReferentsMentioned list contains ref, by that list's own
        // equality check.
        if (origin.getReferentsMentioned().contains(ref) || 
                end.getReferentsMentioned().contains(ref)) {
            return true;
        } else return false;
    }

    @Override
    public boolean equals(Object obj) {
        // The link id is not considered; equality is determined
        // by the origin and end concepts.
        boolean equals = false;
        if (obj instanceof PlotLink) {
            PlotLink givenLink = (PlotLink) obj;
            // Direction counts: A->B does not equal B->A, and any PlotLink implementation with
            // equal ends matches.
            equals = this.origin.equals(givenLink.getOrigin()) && 
                    this.end.equals(givenLink.getEnd());
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Built from the origin and end, the fields equals compares.
        return Objects.hash(origin, end);
    }

    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();
        // With id l1 and concepts c1 and c2 this gives "l1 (c1 -> c2)" and a newline.
        out.append(id);
        out.append(" (");
        out.append(origin.getConceptID());
        out.append(" -> ");
        out.append(end.getConceptID());
        out.append (")\n");
        return out.toString();
    }
}
