/*
 * Models a referent concept, an entity described by a name, a grammatical number, a gender and an
 * isa class, all held as text. Every constructor sets typeOfConcept to "referent". Equality
 * compares the id and the four texts ignoring case, through sameText. Plot links and relations
 * that compare endpoints therefore match referents built separately with the same values.
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.Referent;

public class ReferentImpl extends ConceptImpl implements Referent {

	String nameString;
	String numberString;
	String genderString;
	/**
	 * Holds the isa value read by getIsa and written by setIsa.
	 */
	String superClass;
	
	
    public ReferentImpl () {
        super();
        this.typeOfConcept = "referent";
    }

    public ReferentImpl (String id) {
        super(id);
        this.typeOfConcept = "referent";
    }
	
	public ReferentImpl (String id, int start, int finish) {
	    super(id, start, finish);
        this.typeOfConcept = "referent";
	}
	
	public ReferentImpl (String id, String name, String number, 
			String gender, String isa, int start, int finish) {
		this (id, start, finish);
		this.nameString = name;
		this.numberString = number;
		this.genderString = gender;
		this.superClass = isa;
	}

	@Override
	public String getGender() {
		return genderString;
	}

	@Override
	public String getIsa() {
		return superClass;
	}

	@Override
	public String getName() {
		return nameString;
	}

	@Override
	public String getNumber() {
		return numberString;
	}

	public void setIsa(String isa) {
		superClass = isa;
	}

	public void setName(String name) {
		nameString = name;
	}
	
	public void setNumber (String number) {
		numberString = number;
	}
	
	public void setGender (String gender) {
		this.genderString = gender;		
	}

    @Override
    public boolean involves(Referent ref) {
        // The argument's equals decides, so a referent involves only a referent equal to itself.
        return ref.equals(this);
    }

    @Override
    public List<Referent> getReferents() {
        return null;
    }

    @Override
    public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis) {
        return vis.processConcept(this);
    }

    @Override
    public String toString() {
        // Null fields print as null. For example, this gives "Referent 0 4 r1 John person male
        // singular" and a newline.
        return "Referent " +
                startTime + " " +
                endTime + " " +
                getConceptID() + " " +
                nameString + " " +
                superClass + " " +
                genderString + " " +
                numberString + "\n";
    }

    @Override
    public boolean equals(Object other) {
        // The id must be non-null on this side, because equalsIgnoreCase is called on it. A
        // null name, isa, gender or number equals only a null.
        boolean isTheSame = true;
        
        if (other instanceof Referent) {
            Referent outRef = (Referent) other;
            // For example, ids R1 and r1 with names John and john, and the other texts null on
            // both sides, are equal. A gender of male against null makes them differ.
            isTheSame = isTheSame && 
            this.getConceptID().equalsIgnoreCase(outRef.getConceptID());
            isTheSame = isTheSame && 
            sameText(this.getName(), outRef.getName());
            isTheSame = isTheSame && 
            sameText(this.getIsa(), outRef.getIsa());
            isTheSame = isTheSame && 
            sameText(this.getGender(), outRef.getGender());
            isTheSame = isTheSame && 
            sameText(this.getNumber(), outRef.getNumber());
            // When the ids match but another text differs, two diagnostic lines go to standard
            // output. The result is unchanged.
            if (this.getConceptID().equalsIgnoreCase(outRef.getConceptID()) &&
                    !isTheSame) {
                System.out.println("**** Found two concepts that are similar but have the same id");
                System.out.println("**** Check if " + this + " equals " + other + " returns " + isTheSame);
            }
        } else isTheSame = false;
        return isTheSame;
    }    

    /**
     * Compares two texts ignoring case; a null equals only a null.
     */
    static boolean sameText(String one, String other) {
        // equalsIgnoreCase returns false for a null argument, so A against null is false, while A
        // against a is true.
        return one == null ? other == null : one.equalsIgnoreCase(other);
    }
}
