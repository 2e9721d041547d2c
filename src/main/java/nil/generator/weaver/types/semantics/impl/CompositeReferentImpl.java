/*
 * Represents a group of referents held in a list, answering most queries by combining its members'
 * answers. Time checks need every member to agree, while involves needs only one. Isa and gender
 * are derived from the members, the number is always plural and the name is "*".
 */
package nil.generator.weaver.types.semantics.impl;

import java.util.LinkedList;
import java.util.List;

import ni.generator.weaver.modules.Concept2ExpressionVisitor;

import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.weaver.types.semantics.CompositeReferent;
import nil.generator.weaver.types.semantics.Concept;
import nil.generator.weaver.types.semantics.Referent;

/**
 * <p>Description: A Referent made up of a list of other Referents.</p>
 */
public class CompositeReferentImpl extends ReferentImpl implements CompositeReferent{

	List<Referent> referents;

	/**
	 * The list stays null here, so any method that walks the members needs the list-taking
	 * constructor first.
	 */
	public CompositeReferentImpl(){
		super();
	}

	/**
	 * Keeps the caller's list itself, so add appends to it and outside changes show here.
	 */
	public CompositeReferentImpl(String id, List<Referent> cons){
		super(id);
		referents = cons;
	}
	
	@Override
	public List<Referent> getReferentsMentioned(){
		// Each member is followed by what it mentions, so nested composites flatten: members a and
		// b, with b made of c and d, give a, b, c, d. Duplicates stay.
		List<Referent> refs = new LinkedList<Referent>();
		for(Referent ref : referents){
			refs.add(ref);
			if(ref.getReferentsMentioned()!=null){
			refs.addAll(ref.getReferentsMentioned());
			}
		}
		return refs;
	}

	@Override
	public boolean isComplex(){
		return true;
	}

	@Override
	public void add(Concept con){
		// Throws ClassCastException if con is not a Referent.
		referents.add((Referent)con);
	}

	@Override
	public List<Referent> getReferents(){
		return referents;
	}
	
	@Override
	public boolean holdsAtMoment(int s){
		// An empty list holds at every moment; after the first failing member, && skips the rest.
		boolean holds = true;
		for(Referent con : referents){
			holds = holds && con.holdsAtMoment(s);
		}
		return holds;
	}

	@Override
	public boolean existsWithinTimePeriod(int s, int e) {
		boolean exists = true;
		for(Referent con : referents){
			exists = exists && con.existsWithinTimePeriod(s,e);
		}
		return exists;
	}

	@Override
	public boolean involves(Referent ref) {
		// An empty list involves nothing, so the result is false.
		boolean exists = false;
		for(Referent con : referents){
			exists = exists || con.involves(ref);
		}
		return exists;
	}

	@Override
	public String getType(){
		return "CompositeReferent";
	}

	@Override
	public String getName(){
		return "*";
	}

	@Override
	public String getIsa(){
		boolean isSameType = true;
		// An empty list throws IndexOutOfBoundsException; members dog and Dog give dog, while dog
		// and cat give composite.
		String initialType = referents.get(0).getIsa();
		for(Referent r : referents){
			isSameType = isSameType && r.getIsa().equalsIgnoreCase(initialType);
		}
		String commonTerm = "composite";
		if(isSameType) commonTerm = initialType; 
		return commonTerm;
	}

	@Override
	public String getGender(){
		// Only an all-femenine list gives femenine, and an empty list does too; one other gender
		// gives masculine.
		boolean isFemenine = true;
		for(Referent r : referents){
			isFemenine = isFemenine && r.getGender().equalsIgnoreCase("femenine");
		}
		String genderString = "masculine"; 
		if(isFemenine) genderString = "femenine";
		return genderString;
	}

	@Override
	public String getNumber(){
		return "plural";
	}

	@Override
	public Expression acceptConcept2ExpressionVisitor(Concept2ExpressionVisitor vis) {
		// Passing this typed as CompositeReferentImpl lets overload resolution choose the
		// visitor's method for this class.
		return vis.processConcept(this);
	}

	//To facilitate debugging
	@Override
	public String toString(){
		String out = "CompositeReferent "+getConceptID();
		for(Referent con : referents){
			out+=" "+con.getConceptID();
		}
		return out + "\n";
	}	

}
