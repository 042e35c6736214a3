package cyvafen.thinker.common.poi.validate;

/**
 * Rejects a sheet name containing any listed character or text; val must not be null.
 */
public class SheetNameValidator implements Validator<String>{

	final String[] invalidateStrs={"\u0000","\u0003"};
	
	final char[] invalidateChars={':', '\\', '*', '?',  '/', '[', ']'};
	
	@Override
	public boolean validate(String val) {
		for(char ch:invalidateChars){
			if(val.indexOf(ch)!=-1){
				return false;
			}
		}
		for(String invalidateStr:invalidateStrs){
			if(val.indexOf(invalidateStr)!=-1){
				return false;
			}
		}
		return true;
	}

}
