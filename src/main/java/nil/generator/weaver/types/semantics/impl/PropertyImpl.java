/*
 * Models a property concept that describes another concept, either by a single name or by an
 * attribute paired with a value, and points to the concept that satisfies it. The constructor
 * chosen sets typeOfConcept to "referentProperty" or, for an event satisfier, "eventProperty".
 * getTypeOfProperty returns that value and toString uses it as the label. Plot links see the
 * satisfying concept through getReferentsMentioned.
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

public class PropertyImpl extends ConceptImpl implements Property {

	// The property may be made out of a name or of a value paired with an attribute
	String nameOfTheProperty;
	String attribute;
	String value;
	/**
	 * The concept the property holds of. equals, involves, toString and getReferentsMentioned all
	 * read it.
	 */
	Concept satisfiedBy;
	
	
	public PropertyImpl () {
        super();
		typeOfConcept = "referentProperty";
	}

    public PropertyImpl (String id, int start, int finish) {
        super(id, start, finish);
        typeOfConcept = "referentProperty";
    }

	public PropertyImpl 
	(String id, String name, Referent satisfier, int start, int finish) {
		this(id, start, finish);
		nameOfTheProperty = name;
		satisfiedBy = satisfier;
	}

	public PropertyImpl 
	(String id, String name, Event satisfier, int start, int finish) {
		this(id, start, finish);
		nameOfTheProperty = name;
		satisfiedBy = satisfier;
		// Set after chaining, replacing the referentProperty value the shorter constructor
		// assigned.
		typeOfConcept = "eventProperty";
	}

	public PropertyImpl 
	(String id, String attributeName, String name, 
	        Referent satisfier, int start, int finish) {
		this(id, start, finish);
		attribute = attributeName;
		// The name argument becomes the value here and nameOfTheProperty stays null, which makes
		// equals and toString use the attribute/value pair.
		value = name;
		satisfiedBy = satisfier;
	}

	@Override
	public String getAttribute() {
		return attribute;
	}

	@Override
	public String getName() {
		return nameOfTheProperty;
	}

	@Override
	public Concept getSatisfyingConcept() {
		return satisfiedBy;
	}

	@Override
	public String getTypeOfProperty() {
		return typeOfConcept;
	}

	@Override
	public String getValue() {
		return value;
	}

	public void setAttribute(String att) {
		attribute = att;
	}

	public void setName(String name) {
		nameOfTheProperty = name;
	}

	public void setSatisfyingConcept(Concept con) {
		satisfiedBy = con;
	}

	public void setValue(String val) {
		value = val;
	}

    @Override
    public List<Referent> getReferentsMentioned() {
        List<Referent> referents = new LinkedList<Referent>();
        // Always a one-element list holding the satisfying concept.
        referents.add((Referent) satisfiedBy);
        return referents;
    }

    @Override
    public boolean involves(Referent ref) {
        // Decided by the argument's equals against the satisfying concept only.
        return ref.equals(satisfiedBy);
    }

    @Override
    public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis) {
        return vis.processConcept(this);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when both name the same property, by name or by attribute and value, of
        // equal satisfying concepts. Text comparisons ignore case.
        boolean isTheSame = true;
        
        // For example, names Tall and tall on equal satisfiers match. If only one side has a name,
        // both sides need an attribute and a value, or the result is false. Type, id and times are
        // not compared.
        if (other instanceof Property) {
            Property outRef = (Property) other;
            // Compared by name if both have one, otherwise by attribute and value.
            if (this.getName() != null && outRef.getName() != null) {
                isTheSame = isTheSame && 
                        this.getName().equalsIgnoreCase(outRef.getName());
            } else if (this.getAttribute()!= null && outRef.getAttribute()!= null && 
                    this.getValue() != null && outRef.getValue()!= null) {
                isTheSame = isTheSame && 
                        this.getAttribute().equalsIgnoreCase(outRef.getAttribute());
                isTheSame = isTheSame && 
                        this.getValue().equalsIgnoreCase(outRef.getValue());                
            } else isTheSame = false;
            // satisfiedBy must be non-null here, since equals is called on it.
            isTheSame = isTheSame && satisfiedBy.equals(outRef.getSatisfyingConcept());
        } else isTheSame = false;
        return isTheSame;
    }

    @Override
    public String toString() {
        // Any typeOfConcept other than referentProperty gets the EventProperty label.
        String out = "";

        // Labelled by the kind of property, since every event is a Referent too.
        if (typeOfConcept.equals("referentProperty")) {
            out = "ReferentProperty ";
        } else {
            out = "EventProperty ";
        }
        // With start 3, end 5, satisfier r1 and name tall this gives "ReferentProperty 3 5 r1
        // tall". Without a name the tail is attribute/value, such as colour/red.
        out =
            out + startTime + " " + endTime + " "
                    + satisfiedBy.getConceptID() + " ";
        if (nameOfTheProperty != null) {
            out = out + nameOfTheProperty;
        } else {
            out = out + attribute + "/" + value;
        }
        out = out + "\n";
        return out;
    }
}
