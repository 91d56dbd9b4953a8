package com.zalterel.tesseract.level;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.R;
import com.zalterel.tesseract.sprite.Enemy;
import com.zalterel.tesseract.sprite.Fade;
import com.zalterel.tesseract.sprite.HWall;
import com.zalterel.tesseract.sprite.LWall;
import com.zalterel.tesseract.sprite.RWall;
import com.zalterel.tesseract.sprite.Sprite;
import com.zalterel.tesseract.sprite.SpriteActive;
import com.zalterel.tesseract.sprite.SpriteItem;
import com.zalterel.tesseract.sprite.TessCore;
import com.zalterel.tesseract.sprite.VWall;

/**
 * Simple test view: enemies that reach the core are disabled, with no score, power bar or losing
 * state.
 */
public class LevelTest extends GameView implements ITimeOut {
	private VWall vwall = null;
	private HWall hwall = null;
	private LWall lwall = null;
	private RWall rwall = null;
	/*  Celda central */
	protected TessCore tcore = null;
	/*  Controlador de los recursos a dibujar */
	protected Controller controller = null;
	/*  Generador aleatorio */
	protected Generator rnd = Generator.getInstance();
	/*  Objeto para administrar el posicionamiento de los elementos de la vista */
	protected Position position;
	private long lastClick;
	/*  Momento de la ultima accion temporal procesada */
	protected long lastActionTime;
	
	/**
	 * Three rows of id 3 (UFOT) and no RESET row, so the whole grid is one display.
	 */
	private static final short[][] plantilla = { 
		{3, 3, 3, 3},
		{3, 3, 3, 3},
		{3, 3, 3, 3}
	};
	
	/**
	 * One time per row of plantilla.
	 */
	private static final long[] times = { 
		3000, 3000, 3000
	};
	
	public LevelTest(Context context) {
    	super(context, 25);
    	controller = null;
	}
	
	/**
     * Movimiento del dedo sobre la pantalla durante la level
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	switch (event.getAction()) {
	    	case MotionEvent.ACTION_DOWN:
	    		processTouchActionDown(event.getX(), event.getY());
	        	break;
	    	case MotionEvent.ACTION_UP:
	    		// Same 700 ms filter as the playable levels.
	    		if (System.currentTimeMillis() - lastClick > 700) {
	    			lastClick = System.currentTimeMillis();
	    	    	processTouchActionUp(event.getX(), event.getY());
	    		}
	    	    break;
    	}
		return true;
	}
	
	protected void processTouchActionDown(float x, float y) {
    	// nada que hacer
	}

	protected void processTouchActionUp(float x, float y) {
    	// nada que hacer
	}
	
	/**
     * Procesamiento de las acciones de tipo temporal. Solo guarda el momento
     */
    protected void processTimeAction(long timeNow) {
		lastActionTime = timeNow;
	}
    
    /**
     * Dibuja todos los objetos activos y desactiva los enemigos que
     * chocan con el nucleo.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    	long now = System.currentTimeMillis();
    	
        // pinto el fondo de pantalla
		super.paintBackground(canvas);

    	// chequeo el tiempo transcurrido para ver si sueltan un nuevo ovni
		if (controller.hasNext(now))
			controller.next();
		// chequeo las colisiones con el nucleo
		for (int i = sprites.size() - 1 ; i >= 0 ; i--) {
    		Sprite sprite = sprites.get(i);
    		if (sprite instanceof Enemy) {
    			SpriteActive se = (SpriteActive) sprite;
    			if (se.isEnabled()) {
    	    		if (tcore.isCollition(sprite)) {
                        se.setEnabled(false);
                        continue;
    				}
    			}
    		}
    	}
    	for (Sprite sprite : sprites) 
    		sprite.drawing(canvas);
    	for (Sprite sprite : grounds) 
    		sprite.drawing(canvas);
	}
    
    /**
     * La superficie es destruida
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	super.surfaceDestroyed(holder);
    }
    
    protected Controller getController() {
		Controller controluador = new ControlTest(this, getResources(), plantilla);
		controluador.setTimes(times);
		return controluador;
	}
    
    private int setSpriteItems() {
    	int contador = 0;
    	for (int i = 0 ; i < controller.size() ; i++)
        	for (int j = 0 ; j < controller.size(i) ; j++) {
        		SpriteItem to = controller.get(i, j); 
        		to.addIDeactivate(controller);
        		sprites.add(to);
        		contador++;
			}
    	return contador;
    }
    
    /**
     * Cargo todos los recursos graficos del juego en la inicializacion
     */
    @Override
    protected void createSprites() {
    	// All four walls are centred on the view with fixed orientations. They are never added to
    	// sprites or grounds, so onDraw does not draw them.
    	vwall = new VWall(this, getResources());
    	vwall.set(getWidth() / 2, getHeight() / 2, Fade.LEFT);
    	vwall.setEnabled(true);
    	hwall = new HWall(this, getResources());
    	hwall.set(getWidth() / 2, getHeight() / 2, Fade.UP);
    	hwall.setEnabled(true);
    	lwall = new LWall(this, getResources());
    	lwall.set(getWidth() / 2, getHeight() / 2, Fade.UP);
    	lwall.setEnabled(true);
    	rwall = new RWall(this, getResources());
    	rwall.set(getWidth() / 2, getHeight() / 2, Fade.LEFT);
    	rwall.setEnabled(true);
    	tcore = new TessCore(this, getResources());
        sprites.add(tcore);
	    controller = getController();
        setSpriteItems();
		controller.addITimeOut(this);
    }
    
    protected int getColorBack() {
    	return R.color.blue;
    }
	
	@Override
	public void timeOut() {
    	controller.removeITimeOut(this);
	}
	
	@Override
	public void newDisplay() {
		for (int i = sprites.size() - 1 ; i >= 0 ; i--)
			if (sprites.get(i) instanceof SpriteItem)
				if (!((SpriteItem) sprites.get(i)).isEnabled())
					sprites.remove(i);
		setSpriteItems();
	}
}
