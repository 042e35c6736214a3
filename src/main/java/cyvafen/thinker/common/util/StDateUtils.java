/*
 * Converts between Date and String with SimpleDateFormat, building a new formatter per call. parse
 * and format log failures and return null, while toDate tries a fixed list of patterns in order
 * and throws when none fits.
 */
package cyvafen.thinker.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日期工具类
 *
 */
public class StDateUtils {    
	private static final Logger log = LoggerFactory.getLogger(StDateUtils.class);
	
	public static final String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Order matters to toDate: the first pattern that parses wins, so fuller patterns come before
	 * shorter ones.
	 */
	public static final String[] ALL_POSSIBLE_DATE_PATTERNS={FORMAT_yyyy_MM_dd_HH_mm_ss,
		"yyyy-MM-dd",
		"yyyyMMddHHmmss",
		"yyyyMMdd",
		"yyyy/MM/dd"
		};

	/**
	 * 判断time是否在before和after之间
	 * 
	 * @param time
	 * @param before
	 * @param after
	 */

	public static boolean isBetween(Date time, Date before, Date after) {

		// Both bounds are exclusive: a time equal to before or after returns false.
		return before.before(time) && after.after(time);

	}

	/**
	 * 将yyyyMMddHHmmss格式的字符串转换为日期
	 * @param source
	 * @return 解析失败则返回null
	 */
	public static Date parse(String source){
		String defaultFormat = "yyyyMMddHHmmss";
		return parse(source, defaultFormat);
	}
	/**
	 * 将format格式的字符串转换为日期
	 * @param source
	 * @param format 日期格式,如yyyy-MM-dd HH:mm:ss
	 * @return 解析失败则返回null
	 */
	public static Date parse(String source, String format){
		Date date = null;
		try {
			// parse(String) accepts a leading match and ignores trailing text, and the default
			// lenient mode rolls out-of-range fields over instead of failing.
			date = new SimpleDateFormat(format).parse(source);
		} catch (ParseException e) {
			log.error(String.format("解析%s为%s格式的日期出错", source, format), e);
		}
		return date;
	}

	/**
	 * 将日期转换为yyyyMMddHHmmss格式的字符串
	 * @param source
	 * @return 转换失败则返回null
	 */
	public static String format(Date source) {
		String defaultFormat = "yyyyMMddHHmmss";
		return format(source, defaultFormat);
	}
	/**
	 * 将日期转换为format格式的字符串
	 * @param source
	 * @param format 日期格式,如yyyy-MM-dd HH:mm:ss
	 * @return 转换失败则返回null
	 */
	public static String format(Date source, String format) {
		String formatted = null;
		try {
			// An invalid pattern raises IllegalArgumentException from the constructor, which is
			// caught here and turned into null.
			formatted = new SimpleDateFormat(format).format(source);
		} catch (IllegalArgumentException e) {
			log.error(String.format("解析%s为%s格式的字符串出错", source, format), e);
		}
		return formatted;
	}
	/**
	 * 转换日期格式
     * 多种格式自动匹配
     * 只取源字符串中能所能解析到的部分（即部分匹配也行）
	 * @param source
	 */
	public static Date toDate(String source){
        SimpleDateFormat dateFormat=null;
        for(String pattern: ALL_POSSIBLE_DATE_PATTERNS){
            if(dateFormat==null){
                dateFormat= new SimpleDateFormat(pattern);
            }else{
                // One formatter is reused, with applyPattern swapping its pattern for each later
                // attempt.
                dateFormat.applyPattern(pattern);
            }
            try{
                return dateFormat .parse(source);
            }catch(Exception ex){
                continue;
            }
        }
        throw new IllegalArgumentException("source:"+source+" can't be parse to date");
    }

}
