/*
 * Jackson 1 bean deserializer factory with a no-arg constructor that passes a null config to its
 * parent.
 */
package cyvafen.thinker.common.util.jackson;

import org.codehaus.jackson.map.deser.BeanDeserializerFactory;

/**
 * Bean deserializer factory of JsonUtils' ObjectMapper.
 */
public class CustomBeanDeserializerFactory extends BeanDeserializerFactory {

    public CustomBeanDeserializerFactory() {
        super(null);
    }
}
