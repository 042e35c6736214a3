/*
 * Wraps one lazily built, shared Jackson ObjectMapper with helpers that read JSON into maps, beans
 * or parameterised collection types and write objects back to JSON. Read and write failures from
 * IOException are logged and turned into a null return rather than thrown, so callers must check
 * for null.
 */
package cyvafen.thinker.common.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.deser.StdDeserializerProvider;
import org.codehaus.jackson.type.JavaType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.util.jackson.CustomBeanDeserializerFactory;

public class JsonUtils {

    private static final Logger LOG = LoggerFactory.getLogger(JsonUtils.class);
    private static ObjectMapper objectMapper = null;

    // 单例
    public static synchronized ObjectMapper getObjectMapper() {
        // Built once under the class lock; the mapper tolerates unescaped control characters
        // inside JSON strings and deserialises beans through CustomBeanDeserializerFactory.
        if (objectMapper == null) {
            objectMapper = new ObjectMapper(new MappingJsonFactory()
                .configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true), null,
                new StdDeserializerProvider(new CustomBeanDeserializerFactory()));
            // 日期类型字符串处理
            objectMapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
            // With timestamps turned off, Date values are written as text in this pattern instead
            // of epoch milliseconds.
            objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

            // 设置枚举类型字符串处理
            objectMapper.configure(SerializationConfig.Feature.WRITE_ENUMS_USING_TO_STRING, true);
        }
        return objectMapper;
    }

    /**
     * json to map.
     * @param json
     */
    public static Map toMap(String json) {
        // Reads into a raw Map, so nested objects and arrays come back as Jackson's default
        // untyped maps and lists.
        return toBean(json, Map.class);
    }

    /**
     * json to 简单bean.
     * @param json
     * @param clazz
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        try {
            return getObjectMapper().readValue(json, clazz);
        } catch (IOException e) {
            LOG.error("error when convert [{}] to [{}]:", new Object[] { json, clazz.getName(), e });
            // Null here covers any IOException, including malformed JSON, so it can't be told
            // apart from the result of reading the JSON literal null.
            return null;
        }
    }

    /**
     * json to 复杂bean.
     * @param json
     * @param javaType
     */
    public static <T> T toBean(String json, JavaType javaType) {
        try {
            return getObjectMapper().readValue(json, javaType);
        } catch (IOException e) {
            LOG.error("error when convert [{}] to [{}]:",
                new Object[] { json, javaType.getClass().getName(), e });
            return null;
        }
    }

    /**
     * 创建复杂类型.
     * <p>
     * <b>示例:</b>
     * 
     * <pre>
     * <code>
     * JavaType javaType = JsonUtils.createCollectionType(ArrayList.class, TestBean.class);
     * List&lt;TestBean&gt; list = JsonUtils.toBean(json, javaType);
     * </code>
     * </pre>
     */
    public static JavaType createCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        return getObjectMapper().getTypeFactory()
            .constructParametricType(collectionClass, elementClasses);
    }

    public static String fromObject(Object obj) {
        // A String is returned as is, without JSON quoting: passing abc yields abc, not the quoted
        // JSON string "abc".
        if (obj instanceof String) {
            return (String) obj;
        }
        try {
            return getObjectMapper().writeValueAsString(obj);
        } catch (IOException e) {
            LOG.error("error when convert to string: {}", obj, e);
            return null;
        }
    }

}
