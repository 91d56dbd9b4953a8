package com.zalterel.tesseract.level;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.R;
import com.zalterel.tesseract.sprite.Alien;
import com.zalterel.tesseract.sprite.Cloud;
import com.zalterel.tesseract.sprite.Enemy;
import com.zalterel.tesseract.sprite.Fade;
import com.zalterel.tesseract.sprite.LeftButton;
import com.zalterel.tesseract.sprite.MagicTess;
import com.zalterel.tesseract.sprite.PowerBar;
import com.zalterel.tesseract.sprite.RightButton;
import com.zalterel.tesseract.sprite.Sprite;
import com.zalterel.tesseract.sprite.SpriteActive;
import com.zalterel.tesseract.sprite.SpriteItem;
import com.zalterel.tesseract.sprite.SpriteOutListener;
import com.zalterel.tesseract.sprite.TessCore;
import com.zalterel.tesseract.sprite.Tesseract;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for playable levels: subclasses supply the tesseract, grounds, controller and background
 * colour, and this class runs touch handling, collisions, scoring and sound.
 */
public abstract class GameViewLevel extends GameView implements SpriteOutListener, ITimeOut {
	/* Valor para calcular el umbral de separación del dedo para procesar un movimiento */
	private static final float GESTURE_THRESHOLD_DP = 20.0f;
	/*  Densidad de la pantalla */
	final float scale = getResources().getDisplayMetrics().density;
	/**
	 * Minimum finger travel in pixels, 20 dp times density rounded; at density 2.0 it is
	 * (int)(40.5) = 40. It also serves as the score text size and layout scale.
	 */
	protected int mGestureThreshold = 0;
	/*  Intervalo en milisegundos entre acciones temporales */
	protected static final int TIME_ACTION = 1200;
	/* Momento de la ultima accion temporal procesada */
	protected long lastActionTime;
	/*  Objeto para administrar el posicionamiento de los elementos de la vista */
	protected Position position;
	/*  Boton izquierdo */
	protected LeftButton bleft = null;
	/*  Boton derecho */
	protected RightButton bright = null;
	/*  Barra de potencia */
	protected PowerBar bar = null;
	/*  Tesseract del nivel */
	protected Tesseract tess = null;
	/*  Celda central */
	protected TessCore tcore = null;
	/*  Efecto magico del tesseract */
	private MagicTess tmagic = null;
	/*  Listado de efectos graficos a dibujar */
	protected List<Sprite> effects = null;
	/*  Listado de recursos graficos eliminados */
	protected List<Sprite> trash = null;
	/*  Indicador de cuando el jugador ha sido aplastado y ha finalizado la partida */
	protected boolean sunken = false;
	/*  Administra los efectos de sonido */
	private SoundPool sp = null;
	/*  Identificadores para los efectos del juego */
	private int[] soundIds = null;
	/*  Pincel para escribir la puntuacion del juego */
	protected Paint paint = null;
	/*  Controlador de los recursos a dibujar */
	protected Controller controller = null;
	/*  Musica de fondo del juego */
	protected BsoGame bso = null;
	/*  Nube */
	private Cloud cloud = null;
	/*  Huevo de pascua 
	 * Si el usuario pulsa varias veces sobre la barra de potencia se completa el tesseract */
	private int easteregg = 2;
	/*  Generador aleatorio */
	protected Generator rnd;
	/*  Ultima pulsación procesada */
	protected long lastClick;
	
	/*  Posibles recursos de audio en el juego */
	protected enum GameEffect {
		/**
		 * Each index selects a slot in soundIds, so indices must stay 0 to getSize()-1 and be
		 * unique.
		 */
		HIT(0), SKID(1), BOMB(2);
		
		protected int index;
		
		GameEffect(int index) {
	        this.index = index;
	    }
		
		/**
		 * Must equal the number of constants, since createEffects sizes the id array with it.
		 */
		protected static int getSize() {
			return 3;
		}
	}

	/*  Puntuaciones */
	protected static final int SCORE_FIRE = 1;
	protected static final int SCORE_BAD1 = 5;
	protected static final int SCORE_BAD2 = 7;
	protected static final int SCORE_BAD3 = 10;
	
	/*  Constructor */
	public GameViewLevel(Context context) {
    	// 25L is handed to GameView unchanged.
    	super(context, 25L);
        
        // Lista de recursos gráficos
    	trash = new ArrayList<Sprite>();
    	effects = new ArrayList<Sprite>();
    	
		// obtengo un generador aleatorio de posiciones
		rnd = Generator.getInstance();
		// valores iniciales
		lastClick = 0;
		sunken = false;
		// Musica de fondo
        bso = BsoGame.getInstance(context);
        // The music singleton is shared, so switching here changes the track for whatever else
        // uses it.
        bso.change(BsoGame.INDEX_LEVEL);
    	// configuro los efectos de sonido
    	sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Needs sp to be built first, since it loads every effect into that pool.
        createEffects();
        // rango minimo para que el movimiento del dedo sea procesado, para evitar falsos/toques
		mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * scale + 0.5f);
		// Pincel para imprimir la cuenta de puntos
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.ufot_main));
		Typeface tf = ResourcesCompat.getFont(context, R.font.cursedtimer);
		paint.setTypeface(tf);
		// The score text reuses the gesture threshold as its size, so both scale together with
		// density.
		paint.setTextSize(mGestureThreshold);
		// puntuacion inicial
    	score = 0;
    	// controlador
    	controller = null;
    	// habilitacion/easter egg
    	easteregg = 2;
	}
    
    /**
     * Movimiento del dedo sobre la pantalla durante la partida
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// si el jugador ha sido aplastado, no proceso nada mas
    	if (sunken)
    		return true;
    	
    	switch (event.getAction()) {
    	// el jugador baja uno/dos dedos
	    	case MotionEvent.ACTION_DOWN:
	    		processTouchActionDown(event.getX(), event.getY());
	        	break;
	    	// el jugador sube uno/dos dedos
	    	case MotionEvent.ACTION_UP:
	    		// Releases closer than 700 ms to the last accepted one are dropped; onDraw uses
	    		// the same 700 ms to release the highlighted button.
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

	/**
	 * Turning only happens while the tesseract is moving. The left button is checked first, so a
	 * point inside both counts as left.
	 */
	protected void processTouchActionUp(float x, float y) {
		int side = 0;
		// Locks the tesseract so the state check and the direction change happen as one step.
		synchronized (tess) {
			if (tess.isMove()) {
				if (bleft.isTouch(x, y)) {
					tmagic.setEnabled(true);
					tess.changeLeftDirection();
					side = 1;
				} else if (bright.isTouch(x, y)) {
					tmagic.setEnabled(true);
					tess.changeRightDirection();
					side = 2;
				}
			}
		}
		// el botón pulsado queda marcado durante un instante
		if (side > 0) {
			if (side == 1)
				synchronized (bleft) {
					bleft.pressed(true);
				}
			else
				synchronized (bright) {
					bright.pressed(true);
				}
			sound(GameEffect.SKID);
		}
		// easteregg
		if (bar.isCollition(x, y) && easteregg >= 0) {
			easteregg--;
			if (easteregg == 0)
				synchronized (tess) {
					tess.setAll();
				}
		}
	}
    
    /**
     * Añade un objeto nube de extinción a la pila de efectos a dibujar
     * @param plus el sprite
     * @return el objeto nube control
     */
    protected Sprite getNewCloudFire(SpriteActive plus) {
		// Every call reuses the single Cloud instance, so only one cloud effect can show at a
		// time. It is taken out of effects, as the caller adds it again.
		cloud.set(plus, Fade.IN);
		effects.remove(cloud);
		return cloud;
	}
    
    private Sprite getNewCloudFire(Sprite plus) {
    	cloud.set(plus);
		effects.remove(cloud);
		return cloud;
	}
    
    /**
     * Picks one ground face at random and enables it only when it overlaps no other face. If it
     * touches any face, nothing happens this tick.
     */
    private void processGrounds() {
        // la cara visible se elige aleatoriamente
    	int ale = rnd.nextInt(grounds.size());
        // verifico que la cara elegida no tenga contactos
        SpriteActive a = (SpriteActive) grounds.get(ale);
        if (!a.isEnabled()) {
            for (int i = grounds.size() - 1 ; i >= 0 ; i--) {
                if (i != ale) {
                    if (a.isCollition(grounds.get(i)))
                        return;
                }
            }
            // no hay contactos con la cara elegida, la activo
            a.setEnabled(true);
        }
    }
    
    /**
     * Procesamiento de las acciones de tipo temporal. Por ahora activa una cara
     * elegida al azar
     */
    protected void processTimeAction(long timeNow) {
		lastActionTime = timeNow;
		// acción a procesar
		processGrounds();
	}
    
    /**
     * Dibuja todos los objetos activos y comprueba los choques de los enemigos
     * con el tesseract y con su nucleo.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    	// Runs every frame. The order is: release buttons, background, controller spawn, timed
    	// action, collisions, then drawing.
    	long now = System.currentTimeMillis();
    	
    	// suelto los botones pulsados pasado un tiempo
    	if (now - lastClick > 700) {
    		if (bleft.isPressed())
    			bleft.pressed(false);
    		if (bright.isPressed())
    			bright.pressed(false);
    	}
    	
        // pinto el fondo de pantalla
		super.paintBackground(canvas);

    	// chequeo el tiempo transcurrido para ver si sueltan un nuevo ovni
		if (controller.hasNext(now))
			controller.next();
		// chequear timeout
		if (now - lastActionTime > TIME_ACTION)
			processTimeAction(now);
		// chequeo las colisiones con el tesseract y su nucleo
		for (int i = sprites.size() - 1 ; i >= 0 ; i--) {
    		Sprite sprite = sprites.get(i);
    		if (sprite instanceof Enemy) {
    			SpriteItem se = (SpriteItem) sprite;
    			if (se.isEnabled()) {
    				// A hit on the tesseract only bounces the enemy; core hits are checked only
    				// when the tesseract was not hit.
    				if (tess.isCollition(sprite)) {
    					sprite.changeDirection();
    				} else if (tcore.isCollition(sprite) && !sunken) {
                        // Aliens reaching the core add 3 points and never drain the power bar.
                        if (sprite instanceof Alien) {
                            se.deactivate();
                            sprites.remove(sprite); 
                            score = score + Alien.SCORE;
                        	effects.add(getNewCloudFire(se));     
                        	sound(GameEffect.HIT);
                            continue;
                        } else if (bar.isEmpty()) {
		        		// aplastado (choque con el nucleo y no quedaba potencia)
		        		bso.stop();
		        		// The core is removed and sunken is set, so later frames skip core
		        		// collisions and touch input is ignored.
		        		sprites.remove(tcore);
		        		effects.add(getNewCloudFire(se));
		        		sunken = true;
		        		sound(GameEffect.BOMB);
		        		// Stops the collision loop after the fatal hit.
		        		break;
		        	} else {
		        		// desaparezco el ovni que ha caido
		        		bar.goNext();
		        		se.deactivate();
                        sprites.remove(sprite);
                        effects.add(getNewCloudFire(se));
                        sound(GameEffect.BOMB);
		        	}
    			}
    		}
    	}
		}
		// pinto los elementos del juego 
    	for (Sprite sprite : grounds) 
    		sprite.drawing(canvas);
		for (Sprite sprite : sprites) 
    		sprite.drawing(canvas);
        for (Sprite sprite : effects) 
    		sprite.drawing(canvas);
        // Trash entries are taken out of effects only after everything is drawn, so nothing is
        // removed while effects is being iterated.
        for (Sprite sprite : trash) 
    		effects.remove(sprite);
        bleft.drawing(canvas);
        bright.drawing(canvas);
        // puntuacion
        canvas.drawText(String.format("%06d", score), 2, mGestureThreshold + 2, paint);
	}

	private void createEffects() {
		soundIds = new int[GameEffect.getSize()];
        soundIds[GameEffect.HIT.index] = 
        		sp.load(context, R.raw.e_hit, 1);
        soundIds[GameEffect.SKID.index] = 
        		sp.load(context, R.raw.e_skid, 1);
        soundIds[GameEffect.BOMB.index] = 
        		sp.load(context, R.raw.e_bomb, 1);
	}
    
    /**
     * Reproduzco el sonido indicado
     * @param effect efecto a reproducir
     */
    protected SoundPool sound(GameEffect effect) {
        // HIT picks index 0 to 2 at random, so it can play any of the three loaded sounds, SKID
        // and BOMB included.
        switch (effect) {
	        case HIT:
	        	// elijo al azar uno de los tres sonidos cargados
	        	sp.play(soundIds[Generator.getInstance().nextInt(GameEffect.getSize())], 1, 1, 1, 0, 1);
	        	break;
	        default:
	        	sp.play(soundIds[effect.index], 1, 1, 1, 0, 1);
		}
        return sp;
    }
    
    /**
     * La superficie es destruida. Se para la musica y se liberan los sonidos
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	super.surfaceDestroyed(holder);
    	// se para la musica y cierro los recursos
        bso.stop();
        // After release the pool cannot play again, so sound() must not be called once the surface
        // is gone.
        sp.release();
    } 
    
    @Override
    public void notifyEffectFadeFinish(Sprite sprite, Fade fade) {
    	// When the cloud finishes fading after the game ends, the level is finished; otherwise the
    	// shared cloud is cleared so it can be used again.
    	if (sprite instanceof Cloud) {
    		if (sunken) 
    			finish();
    		else 
    			sprite.clear();
    	}
    }
    
    @Override
    public void notifyEffectFinish(Sprite sprite) {
		// When the magic effect ends, it is disabled and the tesseract is enabled again.
		if (sprite instanceof MagicTess) {
			((MagicTess) sprite).setEnabled(false);
			tess.setEnabled(true);
		}
	}
    
    /**
     * Adds every controller item to sprites and registers the controller for deactivation
     * callbacks. Returns how many were added.
     */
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
    	// configuro las posiciones de la vista
    	position = Position.getInstance().configure(this, mGestureThreshold);
    	
		// Nucleo del tesseract
    	tcore = new TessCore(this, getResources());
		// Tesseract del nivel
    	tess = getTesseract();
    	// Position must be configured before any sprite is built, since it supplies the positions
    	// and speeds.
    	tess.set(tcore);
    	// Tessmagic
    	tmagic = new MagicTess(this, getResources());
    	tmagic.set(tcore);
    	tmagic.addEffectStopListener(this);
		addGrounds();
		// Boton
		bleft = new LeftButton(this, getResources());
		// Boton
		bright = new RightButton(this, getResources());
		// Barra de "potencia"
		bar = new PowerBar(this, getResources());

		// Seteo los artilugios en la pila de elementos graficos a pintar en el OnDraw
	    sprites.add(tess);
        // The tesseract goes in before the core, and both go in before the enemies from
        // setSpriteItems.
        sprites.add(tcore);
		// Seteo los efectos en la pila de elementos graficos a pintar en el OnDraw
	    effects.add(tmagic);
	    effects.add(bar);
        // Objeto sprite grafico responsable de crear las nubes de explosion de los objetos
		cloud = new Cloud(this, getResources());
		cloud.addEffectStopListener(this);
		effects.add(cloud);
		
	    // The controller is created last, after the sprites it interacts with exist.
	    controller = getController();
        setSpriteItems();
		controller.addITimeOut(this);
    }
    
    protected abstract int getColorBack();
    protected abstract Controller getController();
    protected abstract void addGrounds();
    protected abstract Tesseract getTesseract();

	/**
	 * Runs when the controller's time runs out: the player wins, input stops, and a cloud over the
	 * core leads to finish() once its fade ends.
	 */
	@Override
	public void timeOut() {
		// se para la musica
		bso.stop();
		sound(GameEffect.HIT);
		effects.add(getNewCloudFire(tcore));
		winned = true;
		sunken = true;
    	// Unregisters itself so the timeout is handled only once.
    	controller.removeITimeOut(this);
	}

	@Override
	public void goChange(Sprite sprite) {
	}
	
	/**
	 * Removes disabled items, looping backwards, then loads the next set of items from the
	 * controller.
	 */
	@Override
	public void newDisplay() {
		for (int i = sprites.size() - 1 ; i >= 0 ; i--)
			if (sprites.get(i) instanceof SpriteItem)
				if (!((SpriteItem) sprites.get(i)).isEnabled())
					sprites.remove(i);
		setSpriteItems();
	}
	
	@Override
	public void goOut(Sprite sprite) {
	}
}
