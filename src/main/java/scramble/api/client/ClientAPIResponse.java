/*
 * Base for typed API responses: it reads the JSON from a server Reader into status, errorCode,
 * message and a body that the subclass builds in parseBody. A null Reader or unparseable JSON sets
 * status to ERROR with a message and leaves the body unparsed.
 */
package scramble.api.client;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;

import scramble.api.response.APIResponse;

public abstract class ClientAPIResponse<T> extends APIResponse<T> {
	
	public ClientAPIResponse(){
		status = Status.OK;
		errorCode = 0L;
		message = null;
		// parseBody runs with null here, and before the subclass's own field initializers, so
		// implementations must accept a null value and not depend on subclass fields.
		body = parseBody(null);
	}
	
	public ClientAPIResponse(Reader reader){
		if(reader == null){
			status = Status.ERROR;
			message = "Unable to access API server";
		}
		else{
			JsonReader jsonReader = new JsonReader();
			JsonValue root;
			
			try{
				root = jsonReader.parse(reader);
			}
			catch(Exception e){
				status = Status.ERROR;
				message = "Unable to parse API response";
				return;
			}
			
			// A missing status defaults to ERROR, but an unknown status string makes Enum.valueOf
			// throw IllegalArgumentException, which this constructor does not catch.
			status = Status.valueOf(root.getString("status", Status.ERROR.name()));
			errorCode = root.getLong("errorCode", 0L);
			message = root.getString("message", null);
			if(root.has("body")){
				JsonValue jsonValue = root.get("body");
				// A JSON null body is skipped, so parseBody is not called and body is left unset.
				if(!jsonValue.isNull()){
					body = parseBody(jsonValue);
				}
			}
		}
	}
	
	abstract public T parseBody(JsonValue jsonValue);
	
	@Override
	public String toString(){
		String strRep = "{status: " + status + ", errorCode = " + errorCode;
		if(message != null){
			strRep += ", message = " + message;
		}
		else{
			strRep += ", message = null";
		}
		if(body != null){
			strRep += ", body = " + body;
		}
		else{
			strRep += ", body = null";
		}
		
		return strRep;
	}

}
