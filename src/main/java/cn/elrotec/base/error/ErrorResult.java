/*
 * Numeric error codes 0 to 5 and desc, which maps each code to a short English text.
 */
package cn.elrotec.base.error;

public class ErrorResult {
	
	public final static int Success = 0;
	public final static int InvalidParam = 1;
	public final static int Unregistered = 2;
	public final static int InvalidUser = 3;
	public final static int InternalError = 4;
	public final static int ExternalError = 5;


  /**
   * 错误码说明 
   * @param err
   * @return
   */
  public static String desc(int err) {
 	 // The case labels are the constants above, so renumbering a constant changes which text that
 	 // number returns.
 	 switch(err) {
 	 case Success:
 		 return "Success";
 	 case InvalidParam:
 		 return "Invalid Parameter";
 	 case Unregistered:
 		 return "Unregistered";
 	 case InvalidUser:
 		 return "Invalid User";
 	 case InternalError:
 		 return "Internal Error";
 	 case ExternalError:
 		 return "External Error";
 	 }
 	 // Any code outside 0 to 5 falls through to here; e.g. desc(6) returns "".
 	 return "";
  }
}
