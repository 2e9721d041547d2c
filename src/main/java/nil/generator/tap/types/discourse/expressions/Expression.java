package nil.generator.tap.types.discourse.expressions;

/**
 * <p>Description: A discourse expression, the result of turning a Concept into text.</p>
 */
public interface Expression {
}
