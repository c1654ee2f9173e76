/*
 * Wraps a native single-channel 16-bit float texture buffer behind the BaseTexture API, sending
 * storage, pixel access, apply, bind and region copies to JNI functions in the
 * "native-texture-r16f" library. The constructor creates a handle, allocates storage with filter
 * and wrap codes taken from TextureConfig, and registers the handle with one static buffer manager
 * whose callback deletes native buffers. Pixel reads and writes pass checkWritable,
 * checkBufferValid and checkBounds before any native call. A successful applyTexture sets
 * hasGpuData, which bindTexture needs first. release posts a task that unregisters the texture and
 * invalidates its handle, and static methods drive the manager's lifecycle.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Data;

import engine.TaskQueue;

import nativebuffer.BufferManager;
import nativebuffer.BufferManagerImpl;
import nativebuffer.NativeBufferRef;

import exceptions.InvalidRegionException;
import exceptions.TextureBindException;
import exceptions.TextureException;

import android.graphics.Bitmap;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Color.ColorINT;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Utils.TextureConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeTextureR16F extends BaseTexture {
    /**
     * Shared by every instance; the manager decides when a registered handle is freed, and its
     * callback frees it only through nativeDeleteBuffer with that handle.
     */
    public static final BufferManager nativeBufferManager = new BufferManagerImpl(new BufferManager.BufferCallback() {
        @Override
        public void deleteBuffer(long handle) {
            nativeDeleteBuffer(handle);
        }
    });

    static {
        //inicia o gerenciador
        nativeBufferManager.prepare();

        // The manager is prepared before the library is loaded, and both happen once, when the
        // class is first initialised, so no native method of this class runs before this block.
        System.loadLibrary("native-texture-r16f");
    }

    public final int width, height;
    /**
     * Not final because it changes after construction: clearNativeHandle sets 0 and the task
     * posted by release sets -1.
     */
    public long nativeHandle;
    public final TextureConfig config;

    /**
     * Set only by applyNative, true when the native apply result is >= 0, and cleared by the
     * release task; bindTexture, checkWritable and saveToFile all test it.
     */
    public boolean hasGpuData;
    public final boolean writable;

    /**
     * Stays -1 until the first apply, then holds the last native apply status.
     */
    public int applyResult = -1;

    public NativeTextureR16F(int width, int height) {
        this(width,height,null);
    }


    public NativeTextureR16F(int width, int height, TextureConfig config) {
        this(width, height, false, config);
    }


    public NativeTextureR16F(int width, int height, boolean writable) {
        this(width, height, writable, null);
    }

    /**
     * Width and height are checked before any native work, so new NativeTextureR16F(0, 10) throws
     * without creating a handle; a null config is replaced by a default TextureConfig.
     */
    public NativeTextureR16F(int width,int height, boolean writable, TextureConfig config){
        if(width <=0 || height <= 0){
            throw new IllegalArgumentException("Width and height can't be <= 0");
        }

        this.width = width;
        this.height = height;
        this.writable = writable;

        //se config for null, cria novo padrão
        if(config == null){
            this.config = new TextureConfig();
        }
        else{
            this.config = config;
        }

        //cria o buffer nativo
        this.nativeHandle = createNativeBuffer();

        // Enum values become integer codes for the native allocator: BiLinear gives 1, TriLinear
        // 2, any other filter 0.
        int filter = switch (this.config.filter){
            case BiLinear -> 1;
            case TriLinear -> 2;
            default -> 0;
        };

        // Same scheme for wrapping: Repeat gives 1, MirrorRepeat 2, any other mode 0.
        int wrap = switch (this.config.wrap){
            case Repeat -> 1;
            case MirrorRepeat -> 2;
            default -> 0;
        };

        // The texture is registered only after allocation, so the manager tracks a handle that
        // already has storage.
        allocNativeBuffer(nativeHandle,width,height, writable, this.config.genMipmaps, filter, wrap);

        //registra
        nativeBufferManager.register(new NativeBufferRef(this, nativeHandle));
    }

    public static native long nativeTryCreate();
    public static native long nativeAllocBuffer(long handle, int width, int height, boolean writable, boolean genMipmaps, int filter, int wrap);
    private static native void nativeDeleteBuffer(long handle);
    private static native boolean nativeBind(long handle);
    private static native boolean nativePaint(long handle, long source, int startX, int startY, int width, int height);
    private static native float nativeGetPixelR(long handle, int x, int y);
    private static native void nativeSetPixelR(long handle, int x, int y, float r);
    private static native int nativeGetWidth(long handle);
    private static native int nativeGetHeight(long handle);
    private static native int nativeApply(long handle);
    private static native float nativeLostOGLContext(long handle);

    public final long createNativeBuffer() {
        return nativeTryCreate();
    }

    public final long allocNativeBuffer(long handle, int width, int height, boolean writable, boolean genMipmaps, int filter, int wrap) {
        return nativeAllocBuffer(handle, width, height, writable, genMipmaps, filter, wrap);
    }

    /**
     * Records the native result in applyResult and hasGpuData before returning it, so callers see
     * the new state even if they ignore the return value.
     */
    public final int applyNative(long handle) {
        int result = nativeApply(handle);
        applyResult = result;
        hasGpuData = result >= 0;
        return result;
    }

    public final boolean bindNative(long handle) {
        return nativeBind(handle);
    }

    public final int getNativeHeight(long handle) {
        return nativeGetHeight(handle);
    }

    public final float getNativePixelR(long handle, int x, int y) {
        return nativeGetPixelR(handle, x, y);
    }

    public final int getNativeWidth(long handle) {
        return nativeGetWidth(handle);
    }

    public final void notifyContextLost(long handle) {
        nativeLostOGLContext(handle);
    }

    public final void setNativePixelR(long handle, int x, int y, float r) {
        nativeSetPixelR(handle, x, y, r);
    }

    /**
     * Delegates to dispose from BaseTexture.
     */
    public void destroy() {
        dispose();
    }

    @Override
    public void release() {
        // The work runs later on TaskQueue, so nativeHandle and hasGpuData keep their old values
        // until the posted task runs.
        TaskQueue.post(new JAVARuntime.Runnable() {
            @Override
            public void run() {
                nativeBufferManager.unregister(NativeTextureR16F.this);
                // paintFrom only takes its native path for a source whose handle is > 0, so -1
                // rules this texture out as a native source, as does the 0 set by
                // clearNativeHandle.
                nativeHandle = -1L;
                hasGpuData = false;
            }
        });
    }

    @Override
    public boolean bindTexture() {
        //se não tem dados enviados pra GPU
        if(!hasGpuData){
            // Binding needs a successful apply first; a false result from the native bind becomes
            // TextureBindException, so this method only ever returns true.
            throw new TextureException("Can't bind a unloaded texture");
        }

        boolean res = bindNative(nativeHandle);

        if(!res){
            throw new TextureBindException();
        }

        return res;
    }

    @Override
    public boolean isNativeBacked() {
        return true;
    }

    @Override
    public void clearNativeHandle() {
        // Zero is not > 0, so paintFrom will no longer use this texture as a native source.
        nativeHandle = 0;

        super.clearNativeHandle();
    }

    @Override
    public void setPixel(int x, int y, float r) {
        setPixelR(x,y,r);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public long getNativePointer() {
        return nativeHandle;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isLoaded() {
        // Always true, so when another NativeTextureR16F is the source in paintFrom, its handle
        // alone decides whether the native copy is used.
        return true;
    }

    @Override
    public boolean isWritable() {
        return writable;
    }

    @Override
    public boolean applyTexture() {
        // applyNative has already stored the result and updated hasGpuData, so when this throws,
        // hasGpuData is already false.
        applyResult = applyNative(nativeHandle);

        if(applyResult < 0){
            throw new TextureException("apply failed");
        }

        return true;
    }

    @Override
    public void onContextLost() {
        // Errors from the context-loss notice are printed and not rethrown, and the float the
        // native call returns is dropped.
        try{
            notifyContextLost(nativeHandle);
        }
        catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getApplyStatus() {
        return applyResult;
    }

    @Override
    public void paintRegion(BaseTexture nativeTexture, int startX, int startY, int width, int height) {
        // The region must lie inside this texture: with width 64, startX 60 and a region width of
        // 8, the end 68 exceeds 64 and this throws. The source is checked for null only after the
        // bounds.
        if(startX + width > getWidth()){
            throw new InvalidRegionException("width + startX ("+(startX+width)+") can't be > this.width ("+getWidth()+")");
        }
        if(startY + height > getHeight()){
            throw new InvalidRegionException("height + startY ("+(startY+height)+") can't be > this.height ("+getHeight()+")");
        }
        if(startX < 0){
            throw new InvalidRegionException("startX can't be < 0");
        }
        if(startY < 0){
            throw new InvalidRegionException("startY can't be < 0");
        }
        if(nativeTexture == null){
            throw new NullPointerException("nativeTexture can't be null");
        }

        paintFrom(nativeTexture,startX,startY,width,height);
    }

    public final void paintFrom(BaseTexture source, int startX, int startY, int width, int height) {
        // The native copy is used only when both textures are native-backed, the source is loaded
        // and its handle is positive. Otherwise pixels are copied one by one.
        if(isNativeBacked() && source.isNativeBacked() && source.isLoaded() && source.getNativeHandle() > 0L){
            if(!nativePaint(nativeHandle, source.getNativeHandle(), startX, startY, width, height)){
                throw new RuntimeException("Native paint failed!");
            }
        }
        else{
            //copia pixel a pixel, escalando a fonte para a região
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            int endX = width + startX;
            int endY = height + startY;
            ColorINT color = new ColorINT();
            // One ColorINT is reused for every pixel, and each pixel goes through getColor on the
            // source and setColor on this texture.
            for(int x = startX; x < endX; x++){
                for(int y = startY; y < endY; y++){
                    source.getColor((int) (((float) x - startX) / (width - 1) * (sourceWidth - 1)),
                            (int) (((float) y - startY) / (height - 1) * (sourceHeight - 1)), color);
                    setColor(x, y, color);
                }
            }
        }
    }

    @Override
    public TextureConfig.TextureFormat getFormat() {
        return TextureConfig.TextureFormat.R16F;
    }

    @Override
    public boolean hasGpuData() {
        return hasGpuData;
    }

    public final void checkWritable(){
        // Throws only when the texture is not writable and already has GPU data. Before the first
        // successful apply, even a non-writable texture can be changed, and getPixelR applies the
        // same rule to reads.
        if(!writable && hasGpuData){
            throw new RuntimeException("Immutable texture, if you want to modify the pixels in real time, go to the texture settings and activate the \"modifiable\" option (if texture was loaded from a file)");
        }
    }

    public final boolean checkBufferValid(){
        // Either throws or returns true, so the early returns in setPixelR and getPixelR that test
        // its result are not taken.
        if(isGarbage()){
            throw new RuntimeException("Buffer is garbage!");
        }
        return true;
    }

    public final void checkBounds(int x, int y){
        // Valid coordinates run from 0 to width - 1 and 0 to height - 1; with width 64, x = 64
        // throws.
        if(x < 0 || x >= width){
            throw new IndexOutOfBoundsException("x("+x+") needs to be >= 0 and < width("+width+")");
        }
        if(y < 0 || y >= height){
            throw new IndexOutOfBoundsException("y("+y+") needs to be >= 0 and < height("+height+")");
        }
    }

    public void setPixelR(int x, int y, float r){
        // Checks run in a fixed order before the native write: writability, then a garbage buffer,
        // then bounds.
        checkWritable();

        if(!checkBufferValid()){
            return;
        }

        checkBounds(x,y);

        // Native errors are printed and passed on, so the caller learns the pixel was not written.
        try {
            setNativePixelR(nativeHandle,x,y,r);
        }
        catch (RuntimeException e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public float getPixelR(int x, int y) {
        checkWritable();

        if(!checkBufferValid()){
            return 0;
        }

        checkBounds(x,y);

        // A native read error is printed and passed on; no value is returned in its place.
        try {
            return getNativePixelR(nativeHandle,x,y);
        }
        catch (RuntimeException e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void saveToFile(File file, int compressQuality, ExportMode mode, ImageFormat format) {
        // Asks for the OpenGL engine thread before any export work starts.
        JAVARuntime.Thread.requestOpenglEngineThread();

        try {
            //quais métodos podemos usar para gerar o bitmap?
            int method = 0;

            //encontra o método certo
            switch (mode){
                case GPUOnly -> {
                    if(hasGpuData){
                        method = 1;
                    }
                    else{
                        throw new TextureException("No GPU data is present and GPUOnly mode was forced to use. Try automatic.");
                    }
                }
                case RAMOnly -> {
                    if(isWritable()){
                        method = 0;
                    }
                    else{
                        throw new TextureException("Texture is not writable and RAMOnly mode was forced to use. Try automatic.");
                    }
                }
                case Automatic -> {
                    if(isWritable()){
                        method = 0;
                    }
                    else{
                        if(hasGpuData){
                            method = 1;
                        }
                        else{
                            throw new TextureException("Texture is not writable and and theres no GPU data to be exported");
                        }
                    }
                }
            }

            //um novo bitmap
            final int width = getWidth();
            final int height = getHeight();

            final ColorINT color = new ColorINT();

            Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

            //algo muito custoso.
            if(method == 0){
                // Reads every pixel through getColor, width * height calls in all, so a 1024x1024
                // texture makes 1,048,576 calls.
                for(int x=0;x<width;x++){
                    for(int y=0;y<height;y++){
                        this.getColor(x,y,color);
                        bitmap.setPixel(x,y,color.intColor);
                    }
                }
            }
            else if(method == 1){
                throw new TextureException("GPU data extraction is not available yet, its a comming update, now, you will need to use writable textures");
            }

            // Any existing file is deleted and recreated before the stream opens.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            FileOutputStream outputStream = new FileOutputStream(file);

            // Only JPG and PNG write data and recycle the bitmap; for any other format the file
            // stays empty. Android ignores the quality value for PNG.
            switch (format){
                case JPG -> {
                    bitmap.compress(Bitmap.CompressFormat.JPEG,compressQuality,outputStream);
                    bitmap.recycle();
                }
                case PNG -> {
                    bitmap.compress(Bitmap.CompressFormat.PNG,compressQuality,outputStream);
                    bitmap.recycle();
                }
            }
            outputStream.close();

        }
        catch (FileNotFoundException e){
            // Checked I/O errors are rethrown unchecked, wrapped in RuntimeException; a compress
            // error is not caught here, so the stream is then left open.
            throw new RuntimeException(e);
        }
        catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * These static methods only forward to the shared manager; the order of init, start, pause and
     * stop is not enforced here.
     */
    public static void pauseNativeManager() {
        nativeBufferManager.pause();
    }

    public static void stopNativeManager() {
        nativeBufferManager.stop();
    }

    public static void startNativeManager() {
        nativeBufferManager.start();
    }

    public static void initNativeManager() {
        nativeBufferManager.init();
    }
}
