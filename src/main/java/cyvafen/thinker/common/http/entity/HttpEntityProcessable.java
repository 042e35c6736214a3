/*
 * Declares a hook that consumes a response entity, which callers may pass as null.
 */
package cyvafen.thinker.common.http.entity;

import org.apache.http.HttpEntity;

/**
 * 
 * entity处理器
 *
 */
public interface HttpEntityProcessable {

	public void process(HttpEntity entity);
}
