/*
 * Loads one classpath properties file when constructed and serves its values by key, logging
 * warnings that point at the file when it loaded nothing or lacks a key.
 */
package cyvafen.thinker.common.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertiesUtils {

    private static final Logger LOG=LoggerFactory.getLogger(PropertiesUtils.class);
    
    private Properties props=new Properties();
    
    private String propertiesPath; 
    
    public PropertiesUtils(String propertiesPath){
        this.propertiesPath=propertiesPath;
        // Load errors are only logged, leaving props empty, so the object is still built and every
        // getString then returns null.
        try {
            InputStream in = StClassUtils.getResourceAsStream(propertiesPath);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
           LOG.error(">>> {} not found!",propertiesPath,e);
        } catch (IOException e) {
            LOG.error(">>> exception!",e);
        }
    }
    
    public String getString(String key){
        // An empty props usually means the load failed, but the lookup still proceeds.
        if(props.size()==0){
            LOG.warn("请确认{}文件是否已经放置在正确的路径",propertiesPath);
        }
        String value=props.getProperty(key);
        if(value==null){
            LOG.warn("请确认{}文件中是否已经设置{}值",propertiesPath,key);
        }
        return value;
    }
    
}
