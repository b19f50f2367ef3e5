package scramble.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/**
 * Utility functions for converting from screen coordinated to world coordinates assuming the object needs to lie on the xz plane. The desired y height needs to be passed in as well.
 */
public class ScreenToWorld {
  final static Plane xzPlane = new Plane(new Vector3(0, 1, 0), 0);
  final static Vector3 intersection = new Vector3();

    /**
     * @param camera
     * @param screenX screen coordinates
     * @param screenY screen coordinates
     * @param yHeight desired height in world coordinates.
     * @param result Used to fill in the world coordinates when it has completing the the calculation. It will be as if the object lies exactly in the world.
     */
    public static void toWorldCoords(Camera camera, float screenX, float screenY, float yHeight, Vector3 result) {
        Ray pickRay = camera.getPickRay(screenX, screenY);
        Intersector.intersectRayPlane(pickRay, xzPlane, intersection);

        result.x = intersection.x;
        result.y = yHeight;
        result.z = intersection.z;
    }

    public static void snapToWorldCoords(Camera camera, float x, float y,
			float gridSize, float yHeight, Vector3 ret) {
    	
        Ray pickRay = camera.getPickRay(x, y);
        Intersector.intersectRayPlane(pickRay, xzPlane, intersection);

        if(gridSize > 0){
        	ret.x = MathUtils.floor((intersection.x/gridSize)+0.5f) * gridSize;
        	ret.y = yHeight;
        	ret.z = MathUtils.floor((intersection.z/gridSize)+0.5f) * gridSize;
        } else {
        	ret.x = intersection.x;
            ret.y = yHeight;
            ret.z = intersection.z;
        }
		
	}

}
