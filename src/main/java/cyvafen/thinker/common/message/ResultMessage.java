/*
 * Base for message-constant classes whose instances are public static fields of a subclass, each
 * created by newMessage from that subclass's static initializer. The first getName, getCode or
 * getText call on any constant runs the load under a lock on the shared cache. It names every
 * constant after its field, parses the class's XML resource into per-name value maps in the cache,
 * and copies each map onto the matching constant by reflection. Later calls find the name already
 * set and return the stored values. createMessage and getTextMessage build on code and text, with
 * text used as a String.format pattern.
 */
package cyvafen.thinker.common.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import cyvafen.thinker.common.error.Message;
import cyvafen.thinker.common.util.CollectionUtils;

public abstract class ResultMessage implements Serializable {

    /**
     * Method name the JVM reports for a static initializer in stack traces; newMessage matches it
     * to find the declaring class.
     */
    private static final String CLINIT_METHOD = "<clinit>";

    private static final String NAME = "name";

    private static final String MESSAGE_ELEMENT_NAME = "message";

    /**
     * Keyed by class and constant name, so two classes can use the same message name without
     * clashing. It is also the lock object for all loading. Each value map holds a message
     * element's attributes and child elements, minus the name.
     */
    private static final Map<ClassNameKey, Map<String, String>> cachedMessageValues = new HashMap<ClassNameKey, Map<String, String>>();

    private String name;

    private String code;

    private String text;

    public String getTextMessage(Object... args) {
        return String.format(getText(), args);
    }

    public String getText() {
        // Called only for its side effect, which runs the one-time load so text is filled.
        getName();
        return text;
    }

    public String getCode() {
        getName();
        return code;
    }

    /**
     * Order matters: names are set on every constant first, so populateFields can call getName()
     * on each one without re-entering the load. The lock is held while names are checked and
     * loaded, so no other thread sees a name before its code and text.
     */
    public String getName() {
        synchronized (cachedMessageValues) {
            if (name == null) {
                setAllClassFieldNames(getClass());
                loadMessages();
                populateFields();
            }
            return name;
        }
    }

    public Message createMessage() {
        return new Message(getCode(), getText());
    }

    public Message createMessage(Object... args) {
        return new Message(getCode(), getTextMessage(args));
    }

    private void populateFields() {
        // Only public static fields are treated as constants, and each one's value is cast to
        // ResultMessage.
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
                ResultMessage fieldValue = null;
                try {
                    fieldValue = (ResultMessage) field.get(null);
                } catch (IllegalAccessException e) {
                }
                // getName returns the name just set by setAllClassFieldNames without reloading,
                // because the name is no longer null and the synchronized lock is reentrant.
                Map<String, String> fieldValuesMap = cachedMessageValues.get(new ClassNameKey(this.getClass(), fieldValue.getName()));
                setProperties(fieldValue, fieldValuesMap);
            }
        }
    }

    private void setProperties(Object target, Map<String, String> fieldValuesMap) {
        for (Map.Entry<String, String> entry : fieldValuesMap.entrySet()) {
            String fieldName = entry.getKey();
            String fieldValue = entry.getValue();
            setProperty(target, fieldName, fieldValue);
        }
    }

    /**
     * Sets a field by name on the target, searching its class and then its superclasses, so name,
     * code and text set on a HeadResultMessage are found on ResultMessage. It throws when no class
     * below Object declares the field, so every attribute or child element of a message must match
     * a field.
     */
    private static void setProperty(Object target, String fieldName, String fieldValue) {
        Class clazz = target.getClass();
        boolean set = false;
        // walk up the class hierarchy until a field with that name is found
        do {
            try {
                Field f = clazz.getDeclaredField(fieldName);
                f.setAccessible(true);
                f.set(target, fieldValue);
                set = true;
            } catch (NoSuchFieldException ex) {
                clazz = clazz.getSuperclass();
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        } while (!set && clazz != null && clazz != Object.class);
        if (!set) {
            throw new RuntimeException("can't set " + fieldName + " in class : " + clazz);
        }
    }

    private InputStream getMessageInputStream() {
        // For example, cyvafen.thinker.common.message.HeadResultMessage maps to
        // /cyvafen/thinker/common/message/HeadResultMessage.xml. The lowercase extension is tried
        // before the uppercase one.
        String resourcePath = "/" + getClass().getCanonicalName().replaceAll("\\.", "/");
        InputStream in = getClass().getResourceAsStream(resourcePath + ".xml");
        if (in == null) {
            in = getClass().getResourceAsStream(resourcePath + ".XML");
        }
        if (in == null) {
            throw new RuntimeException("can't find " + resourcePath + ".xml");
        }
        return in;
    }

    private void loadMessages() {
        InputStream inputStream = getMessageInputStream();
        SAXReader reader = new SAXReader();
        Element rootElement;
        try {
            rootElement = reader.read(inputStream).getRootElement();
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs whether or not parsing succeeds, so the resource stream is always closed; a
            // failure while closing is ignored.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        // Only direct children named message are read, and each one yields one value map.
        for (Iterator it = rootElement.elementIterator(MESSAGE_ELEMENT_NAME); it.hasNext(); ) {
            Map<String, String> fieldValuesMap = new HashMap<String, String>();
            Element messageElement = (Element) it.next();
            List<Attribute> attributes = messageElement.attributes();
            for (Attribute attribute : CollectionUtils.emptyListIfNull(attributes)) {
                fieldValuesMap.put(attribute.getName(), attribute.getText());
            }
            List<Element> subElements = messageElement.elements();
            for (Element sub : CollectionUtils.emptyListIfNull(subElements)) {
                // Child elements are put after attributes, so a child overwrites an attribute of
                // the same name. For example, code="1" together with <code> 2 </code> gives code
                // "2", because child text is trimmed.
                fieldValuesMap.put(sub.getName(), sub.getStringValue().trim());
            }
            // Removed so it only serves as the cache key and is not written onto the constant by
            // setProperties.
            String name = fieldValuesMap.remove(NAME);
            if (name == null) {
                throw new RuntimeException("can't find name attribute in : " + messageElement.asXML());
            }
            // A name repeated within one file replaces the earlier entry.
            cachedMessageValues.put(new ClassNameKey(getClass(), name), fieldValuesMap);
        }
    }

    /**
     * Writes each public static field's own name into that constant's private name field, through
     * setProperty.
     */
    private static void setAllClassFieldNames(Class clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
                Object fieldValue = null;
                try {
                    fieldValue = field.get(null);
                } catch (IllegalAccessException e) {
                }
                setProperty(fieldValue, NAME, field.getName());
            }
        }
    }

    /**
     * Creates an instance of the ResultMessage subclass whose static initializer is calling this method,
     * found via the current stack trace.
     */
    protected static <T> T newMessage() {
        // The stack runs from newMessage to its callers, and the first frame that is a
        // ResultMessage subclass running <clinit> gives the class to instantiate. For example,
        // HeadResultMessage.<clinit> yields a new HeadResultMessage.
        StackTraceElement[] elements = new Exception().getStackTrace();
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            try {
                Class<T> clazz = (Class<T>) Class.forName(className);
                if (ResultMessage.class.isAssignableFrom(clazz) && element.getMethodName().equals(CLINIT_METHOD)) {
                    // Needs an accessible no-argument constructor. Lookup and instantiation
                    // exceptions are swallowed, the search moves on to the next frame, and null is
                    // returned if no frame matches.
                    return clazz.newInstance();
                }
            } catch (ClassNotFoundException e) {
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return null;
    }

    /**
     * Cache key that compares both class and name in equals and hashCode, so a key built fresh
     * during populateFields finds the entry stored by loadMessages.
     */
    private class ClassNameKey {

        private Class clazz;
        private String name;

        private ClassNameKey(Class clazz, String name) {
            this.clazz = clazz;
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ClassNameKey)) return false;

            ClassNameKey that = (ClassNameKey) o;

            if (clazz != null ? !clazz.equals(that.clazz) : that.clazz != null) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = clazz != null ? clazz.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }
    }
}
