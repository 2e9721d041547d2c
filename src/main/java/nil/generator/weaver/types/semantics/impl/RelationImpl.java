/*
 * Models a named, directed relation between two concepts, itself a concept with an id and start
 * and end times. The overload picked at compile time from the argument types sets typeOfConcept to
 * conConRelation, refRefRelation or evRefRelation. toString instead labels the relation from the
 * runtime types of its ends. equals and involves both defer to the endpoints' own equals, and
 * getReferentsMentioned exposes referent ends to plot links.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.LinkedList;
import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Event;
import nil.generator.weaver.types.semantics.Property;
import nil.generator.weaver.types.semantics.Referent;
import nil.generator.weaver.types.semantics.Relation;

public class RelationImpl extends ConceptImpl implements Relation {

    Concept origin;
    Concept end;
    String name;
    
    /**
     * Leaves origin, end and name null and sets no typeOfConcept here.
     */
    public RelationImpl () {}
    
    /**
     * The Concept fields origin and end stay null.
     */
    public RelationImpl(String id, int start, int finish) {
        super(id, start, finish);
    }
    
    /** The constructor for a relation between two concepts
     * 
     * @param id
     * @param origin
     * @param relationName
     * @param end
     * @param start
     * @param finish
     */
    public RelationImpl (String id, Concept origin, String relationName, 
            Concept end, int start, int finish) {
        // Overloads are chosen from static types, so referents passed through Concept variables
        // land here, not in the refRefRelation constructor.
        this(id, start, finish);
        this.origin = origin;
        this.end = end;
        this.name = relationName;
        this.typeOfConcept = "conConRelation";
    }

    /** The constructor for the relation between referents
     * 
     * @param id
     * @param origin
     * @param relationName
     * @param end
     * @param start
     * @param finish
     */
    public RelationImpl (String id, Referent origin, String relationName, 
            Referent end, int start, int finish) {
        this (id, start, finish);
        this.origin = origin;
        this.end = end;
        this.name = relationName;
        this.typeOfConcept = "refRefRelation";
    }
    
    /** The constructor for the relation between an event and a referent
     * 
     * @param id
     * @param origin
     * @param relationName
     * @param end
     * @param start
     * @param finish
     */
    public RelationImpl (String id, Event origin, String relationName, 
            Referent end, int start, int finish) {
        this (id, start, finish);
        this.origin = origin;
        this.end = end;
        this.name = relationName;
        this.typeOfConcept = "evRefRelation";
    }

    @Override
    public Concept getEnd() {
        return end;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Concept getOrigin() {
        return origin;
    }

    @Override
    public boolean involves(Referent ref) {
        // Uses the argument's equals on each end, so ref must be non-null.
        if (ref.equals(origin) || ref.equals(end)) {
            return true;
        } else return false;
    }

    @Override
    public List<Referent> getReferentsMentioned() {
        // Holds zero, one or two referents, origin first, depending on which ends are Referent
        // instances.
        List<Referent> referents = new LinkedList<Referent>();

        if (this.origin instanceof Referent) {
            referents.add((Referent) this.origin);
        }
        if (this.end instanceof Referent) {
            referents.add((Referent) this.end);
        }
        return referents;
    }

    @Override
    public Expression acceptConcept2ExpressionVisitor(
            Concept2ExpressionVisitor vis) {
        return vis.processConcept(this);
    }

    @Override
    public boolean equals(Object other) {
        boolean isTheSame = true;
        
        if (other instanceof Relation) {
            Relation outRef = (Relation) other;
            // The name is compared ignoring case and must be non-null on this side. The ends use
            // their own equals, and id and times are not compared.
            isTheSame = isTheSame && 
            this.getName().equalsIgnoreCase(outRef.getName());
            isTheSame = isTheSame && 
            this.getOrigin().equals(outRef.getOrigin());
            isTheSame = isTheSame &&
            this.getEnd().equals(outRef.getEnd());
        } else isTheSame = false;
        return isTheSame;
    }
    
    @Override
    public String toString() {
        String out = "";

        // Runtime types are tested in this order. A pair that matches none, such as one with a
        // property origin, gets no label, and the line begins with the start time.
        if (origin instanceof Event && end instanceof Event) {
            out = "EventEventRelation ";
        } else if (origin instanceof Event && end instanceof Referent) {
            out = "EventRefRelation ";
        } else if (origin instanceof Referent && end instanceof Referent) {
            out = "RefRefRelation ";
        } else if (origin instanceof Event && end instanceof Property) {
            out = "EventPropRelation ";
        }
        // With start 2, end 6, referents r1 and r2 and name loves this gives "RefRefRelation 2 6
        // r1 loves r2" and a newline.
        out =
            out + startTime + " " + endTime + " "
                    + origin.getConceptID() + " " + name + " "
                    + end.getConceptID() + "\n";
        return out;
    }
    
}
