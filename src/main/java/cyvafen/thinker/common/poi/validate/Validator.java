/*
 * Defines one check: validate returns whether the given value is acceptable.
 */
package cyvafen.thinker.common.poi.validate;

/**
 * 验证器
 */
public interface Validator<T> {

    public boolean validate(T val);
}
