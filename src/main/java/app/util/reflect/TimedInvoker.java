package app.util.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs reflective method calls on a separate thread with a timeout,
 * retrying when a call times out.
 */
public class TimedInvoker 
{
	/** Timeout of each attempt (ms). */
	public int timeoutMs = 5000;

	/** Number of retries after a timed out attempt. */
	public int retryCount = 1;
	
	//
	// CLASSES
	//
	
	public class InvokeResult
	{
		/** Returned value by the invoked method. */
		public Object value;
		
		/** Exception */
		public Exception error;
		
		public boolean timedOut;
	}
	
	public class InvokeThread extends Thread
	{
		
		public InvokeResult result;
		public Class<?> targetClass;
		public Object target;
		public String methodName;
		public Object[] args;
		
		public InvokeThread(InvokeResult result, Class<?> targetClass, Object target, String methodName, Object... args)
		{
			// Exactly one of target and targetClass must be given
			if (!((target == null) ^ (targetClass == null)) || methodName == null)
			{
				throw new RuntimeException();
			}
			
			this.result = result;
			this.targetClass = targetClass;
			this.target = target;
			this.methodName = methodName;
			this.args = args;
		}
		
		@Override
		public void run()
		{
			Class<?>[] argTypes = null;
			if (args != null)
			{
				argTypes = new Class<?>[args.length];
				
				for (int i = 0; i < argTypes.length; i++)
				{
					// Types come from the arguments' runtime classes, so a method declared with
					// primitive or supertype parameters is not found. A null element has no type,
					// so no method is found for it either.
					argTypes[i] = args[i] == null ? null : args[i].getClass();
				}
			}
		
			try 
			{
				Method m = null;
				if (target == null)
				{
					// Object target keeps a null value 
					m = targetClass.getMethod(methodName, argTypes);
				}
				else
				{
					m = target.getClass().getMethod(methodName, argTypes);
				}
				
				result.value = m.invoke(target, args);
			} 
			catch (NoSuchMethodException e) 
			{
				result.error = e;
			} 
			catch (IllegalAccessException e) 
			{
				result.error = e;
			} 
			catch (RuntimeException e) 
			{
				result.error = e;
			} 
			catch (InvocationTargetException e) 
			{
				result.error = e;
			}
		}
		
		
	}
	
	//
	// Methods
	//
		
	/**
	 * Invoke the method and abstract the threading.
	 */
	public InvokeResult invoke(Object target, String methodName, Object... args)
	{
		InvokeThread thread = null;
		// Total attempts are retryCount + 1; the defaults give 2 attempts, up to 10 s of waiting.
		int retries = 0;
		InvokeResult finalresult;
		do
		{
			finalresult = new InvokeResult();
			// targetClass is always null here, so target must be non-null.
			thread = new InvokeThread(finalresult, null, target, methodName, args);
			thread.start();
			try 
			{
				thread.join(timeoutMs);
			} 
			catch (InterruptedException e) 
			{
				// The caller is asked to stop: its interrupt stays set and no retry follows.
				Thread.currentThread().interrupt();
				retries = retryCount;
			}

			// An interrupted join counts the same as a timeout, but is not retried. The timed-out
			// thread may keep running and can still write into its result later, including the
			// one returned.
			if (thread.isAlive())
			{
				// we notify we have a problem
				finalresult.timedOut = true;
				thread.interrupt();
			}
			
			//
			// Retry
			//
			
			if (finalresult.timedOut && ((++retries) <= retryCount))
			{
				continue;
			}
			else
			{			
				break;
			}
		}while(true);
		
		return  finalresult;
	}

}
